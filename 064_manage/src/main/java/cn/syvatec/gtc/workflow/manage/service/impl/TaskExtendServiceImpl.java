/*
 * Serves paged workflow task and process-instance lists, plus a per-user notice count. Each list
 * method turns the client's RequestCondition list into a condition map with getRequestCondition,
 * arms PageHelper for the next query, and runs one TaskExtendDao query. It then wraps the rows and
 * PageHelper's total row count in a Spring PageImpl. Category descriptions from getCategory and
 * organisation names from TaskUserService.getAllOrg are fetched after the query and fill display
 * names. getTaskNoticeNum joins active tasks from satisticsTaskClient with a count of tasks
 * claimable through the user's roles, and sorts them into buckets by hours to their due date.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.workflow.clients.statistics.TaskStatisticsClient;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.MessagesNumDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;
import cn.syvatec.gtc.workflow.enums.manage.ProcStatus;
import cn.syvatec.gtc.workflow.enums.manage.QueryKey;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.manage.builder.TaskExtendDtoBuilder;
import cn.syvatec.gtc.workflow.manage.dao.TaskExtendDao;
import cn.syvatec.gtc.workflow.manage.entity.TaskExtendBean;
import cn.syvatec.gtc.workflow.manage.service.ProcessTaskService;
import cn.syvatec.gtc.workflow.manage.service.TaskExtendService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;
import cn.syvatec.gtc.workflow.utils.DateUtils;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Every public method called through the Spring proxy runs in a transaction that rolls back on any
 * exception, checked ones included.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TaskExtendServiceImpl implements TaskExtendService{
    /**
     * Hour threshold from configuration: a task whose hour difference to its due date is below
     * this counts as super-urgent in getNoticeInfoNum.
     */
    @Value("${app.EmerLevel.Super}")
    private int SuperNumber;

    /**
     * Inclusive upper hour bound of the urgent bucket; differences from SuperNumber up to this
     * value count as urgent.
     */
    @Value("${app.EmerLevel.Urgent}")
    private int UrgentNumber;

    /**
     * Category name passed to domainCategoryClient.list; the children of the first returned
     * category make up the category map.
     */
    @Value("${category.workflow}")
    private String workflowCategory;

    /**
     * Stored as queryType_eq for to-do lists, and selects the CREATE_TIME_ sort mapping in
     * getRequestCondition.
     */
    private static final String TODO_TASK = "todoTask";

    /**
     * Stored as queryType_eq for finished-task and receipt lists, and selects the
     * START_TIME_/END_TIME_ sort mapping in getRequestCondition.
     */
    private static final String FINISH_TASK = "completeTask";

    // order clauses are spliced into the SQL, so only plain column lists are accepted
    private static final Pattern SAFE_ORDER_BY = Pattern.compile("^[A-Za-z0-9_.,\\s]+$");

    @Autowired
    private TaskUserService taskUserService;

    @Autowired
    private ProcessTaskService processTaskService;

    @Autowired
    protected TaskStatisticsClient satisticsTaskClient;

    @Autowired
    private TaskExtendDao taskExtendDao;

    @Autowired
    private DomainCategoryClient domainCategoryClient;

    /**
     * Lists to-do tasks one page at a time. Spring's Pageable counts pages from 0 and PageHelper
     * counts from 1, so request page 0 with size 20 becomes PageHelper page 1, rows 1 to 20.
     */
    @Override
    public Page<TaskExtendDto> todoTaskExtendList(List<RequestCondition> requestConditions, Pageable pageable) {
        Map<String,Object> condition=new HashMap<>();
        condition.putAll(this.getRequestCondition(requestConditions,TODO_TASK));
        // startPage and orderBy affect only the next MyBatis query on this thread, so nothing may
        // query between here and the dao call; the category and organisation lookups come after
        // it.
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        // When the caller sent no taskType_eq, a TASKTYPE_EQ entry with value 0 is added.
        if (null==condition.get("taskType_eq")) {
            RequestCondition requestCondition = new RequestCondition();
            requestCondition.setRequestKey(QueryKey.TASKTYPE_EQ.value());
            requestCondition.setRequestValue(0);
            condition.put(requestCondition.getRequestKey(), requestCondition.getRequestValue());
        }
        // A client sort is used only if it is non-empty and made of letters, digits, underscores,
        // dots, commas and whitespace. For example, startTime_desc arrives already mapped to
        // task.CREATE_TIME_ DESC and passes. Anything with parentheses or quotes falls back to
        // timeout status, priority and creation time, all descending.
        if (null==condition.get("orderBy")||StringUtils.isEmpty(condition.get("orderBy").toString())
                ||!SAFE_ORDER_BY.matcher(condition.get("orderBy").toString()).matches()) {
            PageHelper.orderBy("ACT_ST_TASK.TASK_TIMEOUT_STATUS DESC, task.PRIORITY_ DESC, task.CREATE_TIME_ DESC");
        }else {
            PageHelper.orderBy(condition.get("orderBy").toString());
        }
        List<TaskExtendBean> taskExtendBeans = taskExtendDao.todoTaskExtendList(condition);
        // PageInfo reads the total row count PageHelper attached to the returned list; the list
        // itself holds only the current page.
        PageInfo<TaskExtendBean> pageInfo=new PageInfo<TaskExtendBean>(taskExtendBeans);
        Map<String,String> categoryMap=this.getCategory();
        Map <String,String> orgMap=taskUserService.getAllOrg();
        List<TaskExtendDto> taskExtendDtoList=TaskExtendDtoBuilder.buildList(taskExtendBeans,categoryMap,orgMap);
        // The caller's Pageable is kept, so the page number and size in the result echo the
        // request.
        return (Page<TaskExtendDto>)new PageImpl(taskExtendDtoList, pageable,pageInfo.getTotal());
    }

    @Override
    public Page<TaskExtendDto> completeTaskExtendList(List<RequestCondition> requestConditions, Pageable pageable) {
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        Map<String,Object> condition=new HashMap<>();
        condition.putAll(this.getRequestCondition(requestConditions,FINISH_TASK));
        if (null==condition.get("taskType_eq")) {
            RequestCondition requestCondition = new RequestCondition();
            requestCondition.setRequestKey(QueryKey.TASKTYPE_EQ.value());
            requestCondition.setRequestValue(0);
            condition.put(requestCondition.getRequestKey(), requestCondition.getRequestValue());
        }
        if (null==condition.get("orderBy")||StringUtils.isEmpty(condition.get("orderBy").toString())
                ||!SAFE_ORDER_BY.matcher(condition.get("orderBy").toString()).matches()) {
            PageHelper.orderBy("task.START_TIME_ DESC");
        }else {
            PageHelper.orderBy(condition.get("orderBy").toString());
        }
        List<TaskExtendBean> taskExtendBeans = taskExtendDao.completeTaskExtendList(condition);
        PageInfo<TaskExtendBean> pageInfo=new PageInfo<TaskExtendBean>(taskExtendBeans);
        Map<String,String> categoryMap=this.getCategory();
        Map <String,String> orgMap=taskUserService.getAllOrg();
        List<TaskExtendDto> taskExtendDtoList=TaskExtendDtoBuilder.buildList(taskExtendBeans,categoryMap,orgMap);
        return (Page<TaskExtendDto>)new PageImpl(taskExtendDtoList, pageable,pageInfo.getTotal());
    }

    /**
     * The notice total is the active tasks from satisticsTaskClient plus the tasks claimable
     * through the user's roles. The role ids go to selectAllRlTaskCount under the key
     * roleRecordList.
     */
    @Override
    public MessagesNumDto getTaskNoticeNum(String useName) {
        List<StatisticsTaskDto> tasks = satisticsTaskClient.getActiveByUserId(useName);
        Map<String,Object> params=new HashMap<>();
        List roleRecordList=taskUserService.getAllRolesByUserId(useName);
        params.put("roleRecordList",roleRecordList);
        Integer claimTaskNum=processTaskService.selectAllRlTaskCount(params);
        return this.getNoticeInfoNum(tasks,claimTaskNum);
    }


    /**
     * Lists tasks the user can claim through any of their roles. A user with no roles gets an
     * empty page with total 0, and no query runs. startPage is called only after the role lookup,
     * right before the claim query. No PageHelper sort is set here, so any orderBy stays only as a
     * map entry.
     */
    @Override
    public Page<TaskExtendDto> claimTaskExtendList(String username,List<RequestCondition> requestConditions, Pageable page) {
        List<String> roleRecordList=taskUserService.getAllRolesByUserId(username);
        if(CollectionUtils.isNotEmpty(roleRecordList)){
            Map<String,Object> condition=new HashMap<>();
            condition.putAll(this.getRequestCondition(requestConditions,TODO_TASK));
            condition.put("roleIdList",roleRecordList);
            PageHelper.startPage(page.getPageNumber() + 1, page.getPageSize());
            if (null==condition.get("taskType_eq")) {
                RequestCondition requestCondition = new RequestCondition();
                requestCondition.setRequestKey(QueryKey.TASKTYPE_EQ.value());
                requestCondition.setRequestValue(0);
                condition.put(requestCondition.getRequestKey(), requestCondition.getRequestValue());
            }
            List<TaskExtendBean> taskExtendBeans = taskExtendDao.claimTaskExtendList(condition);
            PageInfo<TaskExtendBean> pageInfo=new PageInfo<TaskExtendBean>(taskExtendBeans);
            Map<String,String> categoryMap=this.getCategory();
            Map <String,String> orgMap=taskUserService.getAllOrg();
            List<TaskExtendDto> taskExtendDtoList=TaskExtendDtoBuilder.buildList(taskExtendBeans,categoryMap,orgMap);
            return (Page<TaskExtendDto>)new PageImpl(taskExtendDtoList, page,pageInfo.getTotal());
        }
        return (Page<TaskExtendDto>)new PageImpl(Collections.emptyList(), page,0L);
    }

    /**
     * Lists process instances with no queryType_eq and no PageHelper sort. Each row then gets its
     * category description and, when it has a starter department id, that department's name. A row
     * with an end time is set to END before the RUNNING check. A row still RUNNING has its status
     * replaced by TimeOutStatus.getStatus of its due time against the current time.
     */
    @Override
    public Page<ProcessInsWithProjectDto> queryProcessInsWithProject(List<RequestCondition> requestConditions, Pageable pageable) {
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        Map<String, Object> condition = Maps.newHashMap();
        condition.putAll(getRequestCondition(requestConditions, null));
        List<ProcessInsWithProjectDto> processInsWithProjectDtos = taskExtendDao.queryProcessInsWithProject(condition);
        PageInfo<ProcessInsWithProjectDto> pageInfo = new PageInfo<ProcessInsWithProjectDto>(processInsWithProjectDtos);
        Map<String, String> categoryMap = getCategory();
        Map<String, String> orgMap = taskUserService.getAllOrg();
        for (ProcessInsWithProjectDto processInsWithProjectDto : processInsWithProjectDtos) {
            processInsWithProjectDto.setCategoryName(categoryMap.get(processInsWithProjectDto.getCategory()));
            if (!StringUtils.isEmpty(processInsWithProjectDto.getStartUserDepId())) {
                processInsWithProjectDto.setStartUserDepName(orgMap.get(processInsWithProjectDto.getStartUserDepId()));
            }
            if (processInsWithProjectDto.getEndTime() != null) {
                processInsWithProjectDto.setProcStatus(ProcStatus.END.getValue());
            }
            if (ProcStatus.RUNNING.getValue().equals(processInsWithProjectDto.getProcStatus())) {
                processInsWithProjectDto.setProcStatus(TimeOutStatus.getStatus(processInsWithProjectDto.getProcDueTime(), new Date()).getValue());
            }
        }
        return (Page<ProcessInsWithProjectDto>) new PageImpl(processInsWithProjectDtos, pageable, pageInfo.getTotal());
    }

    /**
     * Works like queryProcessInsWithProject, but the caller's conditions are stored first.
     * queryType_eq completeTask is then put after them, so it overrides any queryType_eq they
     * sent.
     */
    @Override
    public Page<ProcessInsWithProjectDto> queryTaskFinishProcessIns(List<RequestCondition> requestConditions, Pageable pageable) {
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        Map<String,Object> condition=new HashMap<>();
        condition.putAll(this.getRequestCondition(requestConditions,null));
        condition.put("queryType_eq","completeTask");
        List<ProcessInsWithProjectDto> processInsWithProjectDtos = taskExtendDao.queryFinishTaskProcessIns(condition);
        PageInfo<ProcessInsWithProjectDto> pageInfo=new PageInfo<ProcessInsWithProjectDto>(processInsWithProjectDtos);
        Map<String,String> categoryMap = this.getCategory();
        Map <String,String> orgMap=taskUserService.getAllOrg();
        for(ProcessInsWithProjectDto processInsWithProjectDto : processInsWithProjectDtos){
            processInsWithProjectDto.setCategoryName(categoryMap.get(processInsWithProjectDto.getCategory()));
            if (processInsWithProjectDto.getEndTime() != null) {
                processInsWithProjectDto.setProcStatus(ProcStatus.END.getValue());
            }
            if (ProcStatus.RUNNING.getValue().equals(processInsWithProjectDto.getProcStatus())) {
                processInsWithProjectDto.setProcStatus(TimeOutStatus.getStatus(processInsWithProjectDto.getProcDueTime(),new Date()).getValue());
            }
            if (!StringUtils.isEmpty(processInsWithProjectDto.getStartUserDepId())){
                processInsWithProjectDto.setStartUserDepName(orgMap.get(processInsWithProjectDto.getStartUserDepId()));
            }
        }
        return (Page<ProcessInsWithProjectDto>)new PageImpl(processInsWithProjectDtos, pageable,pageInfo.getTotal());
    }

    /**
     * A null Pageable skips paging: every matching row comes back in one unpaged PageImpl, and
     * PageHelper's total is not used.
     */
    @Override
    public Page<TaskExtendDto> allReceiptExtend(List<RequestCondition> requestConditions, Pageable page) {
        Page<TaskExtendDto> TaskPage =null;
        if(page !=null){
            PageHelper.startPage(page.getPageNumber() + 1, page.getPageSize());
        }
        // The map is used as built, with FINISH_TASK as queryType_eq; no taskType default and no
        // PageHelper sort are applied.
        Map<String,Object> condition=getRequestCondition(requestConditions,FINISH_TASK);
        List<TaskExtendBean> taskExtendBeans = taskExtendDao.queryReceiptExtend(condition);
        PageInfo<TaskExtendBean> pageInfo=new PageInfo<TaskExtendBean>(taskExtendBeans);
        Map<String,String>categoryMap = this.getCategory();
        Map <String,String>orgMap=taskUserService.getAllOrg();
        List<TaskExtendDto> taskExtendDtoList=TaskExtendDtoBuilder.buildList(taskExtendBeans,categoryMap,orgMap);
        if(page !=null){
            TaskPage = (Page<TaskExtendDto>)new PageImpl(taskExtendDtoList,page,pageInfo.getTotal());
        }else{
            TaskPage = (Page<TaskExtendDto>)new PageImpl(taskExtendDtoList);
        }

        return  TaskPage;
    }

    /**
     * Maps each child category's name to its description. The list result must hold at least one
     * category, and only the first is read; a first category without children gives an empty map.
     * TaskUserServiceImpl.getCategory(boolean) caches this result.
     */
    public Map<String,String> getCategory(){
        Map map=new HashMap();
        PageResult<DomainCategory> resultCategory=domainCategoryClient.list(workflowCategory);
        List<DomainCategory> listCategory= resultCategory.getData();
        DomainCategory domainCategory=listCategory.get(0);
        Collection<DomainCategory> resultList=domainCategory.getChildCategories();
        if(CollectionUtils.isNotEmpty(resultList)){
            for(DomainCategory category:resultList){
                map.put(category.getName(),category.getDescription());
            }
        }
        return map;
    }

    /**
     * 初始化查询
     * @param requestConditions
     * @param queryType
     * @return
     */
    private Map<String, Object> getRequestCondition(List<RequestCondition> requestConditions,String queryType) {
        // Builds the MyBatis parameter map. A non-empty queryType goes in as queryType_eq. Entries
        // with an empty key are skipped, and a later entry with the same key overwrites an earlier
        // one.
        Map<String, Object> conditions = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(queryType)){
            conditions.put("queryType_eq", queryType);
        }
        if (CollectionUtils.isNotEmpty(requestConditions)) {
            for (RequestCondition requestCondition : requestConditions) {
                if (StringUtils.isEmpty(requestCondition.getRequestKey())) {
                    continue;
                }
                // Keys containing _in become collections. A Collection value is kept as it is;
                // anything else is split on commas into a Set, so "a,b,a" gives {a, b}. The value
                // must be non-null here.
                if (requestCondition.getRequestKey().contains("_in")) {
                    if (requestCondition.getRequestValue() instanceof Collection) {
                        conditions.put(requestCondition.getRequestKey(), requestCondition.getRequestValue());
                    } else {
                        conditions.put(requestCondition.getRequestKey(), StringUtils.commaDelimitedListToSet(requestCondition.getRequestValue().toString()));
                    }
                } else {
                    conditions.put(requestCondition.getRequestKey(), requestCondition.getRequestValue());
                }
                if (requestCondition.getRequestKey().contains("orderBy")&&!StringUtils.isEmpty(requestCondition.getRequestValue().toString())){
                    String orderBy="";
                    if (FINISH_TASK.equals(queryType)){
                        orderBy = requestCondition.getRequestValue().toString()
                                .replace("startTime_desc", "task.START_TIME_ DESC")
                                .replace("startTime_asc", "task.START_TIME_ ASC")
                                .replace("endTime_desc", "task.END_TIME_ DESC")
                                .replace("endTime_asc", "task.END_TIME_ ASC");
                    }else if(TODO_TASK.equals(queryType)){
                        orderBy = requestCondition.getRequestValue().toString()
                                .replace("startTime_desc", "task.CREATE_TIME_ DESC")
                                .replace("startTime_asc", "task.CREATE_TIME_ ASC");
                    }
                    if (!StringUtils.isEmpty(orderBy)) {
                        conditions.put("orderBy", orderBy);
                    }
                }
                conditions.putIfAbsent(requestCondition.getRequestKey(), requestCondition.getRequestValue());
                // These two id keys are converted once more: "t1,t2" becomes the list [t1, t2],
                // duplicates kept. Every other key keeps the value stored above.
                if (QueryKey.PROCESSINSTANCEID_IN.value().equals(requestCondition.getRequestKey())
                        || QueryKey.TASKID_IN.value().equals(requestCondition.getRequestKey())) {
                    // An empty string leaves the value stored earlier in place.
                    if (!StringUtils.isEmpty(requestCondition.getRequestValue().toString())) {
                        List<String> temp = Arrays.asList(requestCondition.getRequestValue().toString().split(","));
                        conditions.put(requestCondition.getRequestKey(), temp);
                    }
                } else {
                    conditions.putIfAbsent(requestCondition.getRequestKey(), requestCondition.getRequestValue());
                }
            }
        }
        return conditions;
    }

    /**
     * Counts tasks into super, urgent and common buckets by the hours DateUtils reports between
     * now and each due date. A null task list returns a new dto with nothing set. Otherwise
     * claimTaskNum must be non-null, because it is added to the total.
     */
    protected MessagesNumDto getNoticeInfoNum(List<StatisticsTaskDto> tasks,Integer claimTaskNum) {
        MessagesNumDto messagesNumDto = new MessagesNumDto();
        int noticeSuperNum = 0;
        int noticeUrgentNum = 0;
        int noticeCommonNum = 0;

        if(tasks != null){
            for (StatisticsTaskDto task : tasks) {
                // Tasks without a due date are not bucketed here, but they still end up in the
                // common count, which is the total minus the other two.
                if (task.getTaskDueDate() == null) {
                    continue;
                }

                // A difference below SuperNumber is super-urgent; one from SuperNumber to
                // UrgentNumber inclusive is urgent; larger values fall through to common.
                int hours = DateUtils.getTimeDifferenceInHoursByDate(new Date(), task.getTaskDueDate());
                //特急
                if (hours < SuperNumber) {
                    noticeSuperNum++;
                }//紧急
                else if (hours >= SuperNumber && hours <= UrgentNumber) {
                    noticeUrgentNum++;
                }
            }
            // Example with thresholds 4 and 24: differences of 2, 10 and 30 plus one undated task
            // give super 1, urgent 1 and common 2.
            noticeCommonNum = tasks.size() - noticeSuperNum - noticeUrgentNum;
            messagesNumDto.setNoticeCommonNum(noticeCommonNum);
            messagesNumDto.setNoticeSuperNum(noticeSuperNum);
            messagesNumDto.setNoticeUrgentNum(noticeUrgentNum);
            messagesNumDto.setClaimTaskNum(claimTaskNum);
            messagesNumDto.setNoticeTotal(tasks.size()+claimTaskNum);
            return messagesNumDto;
        }
        return messagesNumDto;
    }
}
