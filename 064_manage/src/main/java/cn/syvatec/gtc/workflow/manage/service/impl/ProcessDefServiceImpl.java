/*
 * Serves process definitions to workflow users by reading them from the Flowable repository and
 * from a DAO over the definition table, then narrowing them to what a user may see. A user is
 * looked up through the user client. An admin flag selects every definition; otherwise the names
 * of the user's roles select definitions through the DAO. Category views fetch the configured
 * category tree, group the visible definitions by their category value and hand both to the
 * builder for matching. Other methods copy Flowable definitions into ProcessDefData, expose BPMN
 * models and cache entries, and render due-time text from start settings and user-task due dates.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.workflow.clients.define.v1.StartUpSettingClient;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.domain.manage.CategoryProcessDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;
import cn.syvatec.gtc.workflow.manage.builder.CategoryProcessDtoBuilder;
import cn.syvatec.gtc.workflow.manage.dao.ReProcdefDao;
import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.service.ProcessDefService;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsService;
import cn.syvatec.gtc.workflow.manage.service.ProcessOtherService;
import cn.syvatec.gtc.workflow.utils.BeanUtil;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.elasticsearch.common.util.set.Sets;
import org.flowable.bpmn.model.BpmnModel;
import org.flowable.bpmn.model.HttpServiceTask;
import org.flowable.bpmn.model.Process;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.ManagementService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.impl.RepositoryServiceImpl;
import org.flowable.engine.impl.persistence.deploy.ProcessDefinitionCacheEntry;
import org.flowable.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.engine.runtime.ProcessInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Spring service whose only instance state is the injected collaborators and the category key, so
 * concurrent calls share no mutable data of their own.
 */
@Service
public class ProcessDefServiceImpl implements ProcessDefService {
    @Autowired
    protected RepositoryService repositoryService;
    @Autowired
    protected ManagementService managementService;
    @Autowired
    protected ProcessManager processManager;
    @Autowired
    protected ProcessInsService processInsService;
    @Autowired
    protected ProcessOtherService processOtherService;

    @Autowired
    private UserManagerClient userManagerClient;
    @Autowired
    private DomainCategoryClient domainCategoryClient;
    @Autowired
    private CollectionManagerClient collectionManagerClient;
    @Autowired
    private StartUpSettingClient startUpSettingClient;
    @Autowired
    private ReProcdefDao reProcdefDao;

    /**
     * Key of the root category sent to the category client; each category view treats the first
     * returned category as the root and works with its children.
     */
    @Value("${category.workflow}")
    private String category;

    /**
     * Returns one page of the definitions the user may see. The DAO result is wrapped in PageInfo,
     * and its list and total are combined with the caller's Pageable into a Spring Page, so the
     * Page keeps the caller's page number and size.
     */
    @Override
    public Page<ProcessDefData> findProcessDefDataListPage(String userId, Pageable pageable) {
        int startNum = pageable.getPageNumber() + 1;
        int pageSize = pageable.getPageSize();
        UserDto userDto = userManagerClient.getUserDetailByUsername(userId);
        List<RoleDto> roleDtoList = null;
        List<ProcessDefData> processDefDataList = new ArrayList<ProcessDefData>();
        if (userDto == null) {
            // 当前用户未查询到角色信息
            throw new NotFountException("当前用户未查询到角色信息！");
        }
        // PageHelper page numbers start at 1 while Spring's Pageable starts at 0, so page 0
        // becomes startNum 1. The paging applies to the next MyBatis query on this thread, so it
        // is set only once the user is found, right before the DAO query that takes it.
        PageHelper.startPage(startNum, pageSize);
        // getAdmin is compared with ENABLED's int value; a user with that flag sees every
        // definition from the DAO, and any other user sees only the definitions reached through
        // their roles.
        if (userDto.getAdmin() == EnableStatusEnum.ENABLED.intValue()) {
            processDefDataList = reProcdefDao.queryAllProcessDefList();
        } else {
            roleDtoList = userDto.getRoleRecordList();
            processDefDataList = getProcessDefDataList(roleDtoList);
        }
        // When the list comes from a PageHelper-paged query, PageInfo reads the total that
        // PageHelper recorded, so the Page reports the full match count rather than the size of
        // this one page.
        PageInfo<ProcessDefData> processDefDataPageInfo = new PageInfo<>(processDefDataList);
        return new PageImpl<>(processDefDataPageInfo.getList(), pageable, processDefDataPageInfo.getTotal());
    }

    /**
     * Applies the same visibility rule as the paged method, but starts no PageHelper page, so
     * callers get every definition the user may see in a single list. An unknown user raises
     * NotFountException before any DAO call.
     */
    @Override
    public List<ProcessDefData> selectAllProcessDefListPage(String username) {
        UserDto userDto = userManagerClient.getUserDetailByUsername(username);
        List<RoleDto> roleDtoList = new ArrayList<RoleDto>();
        if (userDto == null) {
            // 当前用户未查询到角色信息
            throw new NotFountException("当前用户未查询到角色信息！");
        }
        if (userDto.getAdmin() == EnableStatusEnum.ENABLED.intValue()) {
            return reProcdefDao.queryAllProcessDefList();
        }
        roleDtoList = userDto.getRoleRecordList();

        return getProcessDefDataList(roleDtoList);
    }

    /**
     * Collects role names, not other role fields, into the list given to the role query. A null or
     * empty role list leaves that list empty, and the empty list is still passed to the DAO.
     */
    public List<ProcessDefData> getProcessDefDataList(List<RoleDto> roleDtoList) {
        List<ProcessDefData> list = new ArrayList<>();
        List<String> roleIds = new ArrayList<String>();
        if(CollectionUtils.isNotEmpty(roleDtoList)){
            for(RoleDto roleDto : roleDtoList){
                roleIds.add(roleDto.getName());
            }
        }
        list = reProcdefDao.queryRoleProcessDefList(roleIds);
        // The query lists each definition once (its key IN the roles' keys), in key order; the
        // list is returned as it comes, so a page started before keeps its total.
        return list;
    }

    /**
     * Resolves the instance's definition id through the manager, then loads the deployed
     * definition through RepositoryServiceImpl. The injected RepositoryService must be that
     * implementation class, or the cast throws ClassCastException. The entity's fields are copied
     * by BeanUtil, and its key is set explicitly as processDefKey.
     */
    @Override
    public ProcessDefData findProcessDefDataByProcInsId(String processInstanceId) {
        ProcessInstance processInstance = processManager.findProcessInsByProcesInsId(processInstanceId);
        ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) (((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(processInstance.getProcessDefinitionId()));
        // A missing definition is reported as a NullPointerException carrying a message, so
        // callers catching that type see this case too.
        if (processDefinition == null) {
            throw new NullPointerException("流程定义未找到!");
        }
        ProcessDefData processDefData = new ProcessDefData();
        BeanUtil.copyBean(processDefinition, processDefData);
        processDefData.setProcessDefKey(processDefinition.getKey());
        return processDefData;

    }

    @Override
    public List<ProcessDefData> findAllProcessDefEntityByDeploy() {
        // latestVersion keeps only the newest version of each definition key. An empty result
        // raises a NullPointerException instead of returning an empty list.
        List<ProcessDefinition> processDefinitionList = repositoryService.createProcessDefinitionQuery().latestVersion().list();
        if (CollectionUtils.isEmpty(processDefinitionList)) {
            throw new NullPointerException("流程定义未找到!");
        }
        List<ProcessDefData> processDefDataList = new ArrayList<>();
        for (ProcessDefinition processDefinition : processDefinitionList) {
            ProcessDefData processDefData = new ProcessDefData();
            BeanUtil.copyBean(processDefinition, processDefData);
            processDefData.setProcessDefKey(processDefinition.getKey());
            processDefDataList.add(processDefData);
        }
        if(!org.springframework.util.CollectionUtils.isEmpty(processDefDataList)){
            // Sorts by display name; definitions without a name come last.
            Collections.sort(processDefDataList,new Comparator<ProcessDefData>(){
                public int compare(ProcessDefData o1, ProcessDefData o2) {
                    // Names compare by String natural order, which goes by character code, so "B"
                    // sorts before "a" and "Zeta" before "alpha".
                    return  Comparator.nullsLast(Comparator.<String>naturalOrder()).compare(o1.getName(), o2.getName());
                }
            });
        }
        return processDefDataList;
    }

    /**
     * Builds the category view for one user. The configured root's children become the groups, and
     * the user's visible definitions are bucketed by their category value. An empty list comes
     * back when the client returns no category or the root has no children.
     */
    @Override
    public List<CategoryProcessDto> listCategoryProcess(String username) {
        PageResult<DomainCategory> resultCategory = domainCategoryClient.list(category);
        List<DomainCategory> listCategory = resultCategory.getData();
        if (CollectionUtils.isNotEmpty(listCategory)) {
            DomainCategory domainCategory = listCategory.get(0);
            Collection<DomainCategory> childCategories = domainCategory.getChildCategories();
            if (CollectionUtils.isNotEmpty(childCategories)) {

                //选择可见或全部流程
                List<ProcessDefData> processDefDataList = selectAllProcessDefListPage(username);
                // Each bucket keeps the order in which the DAO listed its definitions. A
                // definition with a null category goes under the null key, which HashMap accepts.
                Map<String, List<ProcessDefData>> processMap = new HashMap<>();
                for (ProcessDefData data : processDefDataList) {
                    if (processMap.get(data.getCategory()) != null) {
                        processMap.get(data.getCategory()).add(data);
                    } else {
                        List<ProcessDefData> processes = new ArrayList<>();
                        processes.add(data);
                        processMap.put(data.getCategory(), processes);
                    }
                }
                // The whole map and every child category go to the builder, which does the pairing
                // of buckets with categories.
                return CategoryProcessDtoBuilder.buildList(processMap, childCategories);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Groups definitions the same way as the per-user view, but takes every definition from the
     * DAO with no user lookup, so an unknown user cannot cause NotFountException here.
     */
    @Override
    public List<CategoryProcessDto> listAllCategoryProcess() {
        PageResult<DomainCategory> resultCategory = domainCategoryClient.list(category);
        List<DomainCategory> listCategory = resultCategory.getData();
        if (CollectionUtils.isNotEmpty(listCategory)) {
            DomainCategory domainCategory = listCategory.get(0);
            Collection<DomainCategory> childCategories = domainCategory.getChildCategories();
            if (CollectionUtils.isNotEmpty(childCategories)) {

                //选择全部流程
                List<ProcessDefData> processDefDataList = reProcdefDao.queryAllProcessDefList();
                Map<String, List<ProcessDefData>> processMap = Maps.newHashMap();
                for (ProcessDefData data : processDefDataList) {
                    if (processMap.get(data.getCategory()) != null) {
                        processMap.get(data.getCategory()).add(data);
                    } else {
                        List<ProcessDefData> processes = Lists.newLinkedList();
                        processes.add(data);
                        processMap.put(data.getCategory(), processes);
                    }
                }
                return CategoryProcessDtoBuilder.buildList(processMap, childCategories);
            }
        }
        return Collections.emptyList();
    }


    /**
     * Per-user category view with an optional name filter and common-use flags. An empty username
     * returns an empty map with no content key. Otherwise content holds the grouped list, even
     * when that list is empty.
     */
    @Override
    public Map<String, Object> listCategoryProcess(String username, String processDefName, String collectionType) {
        Map<String, Object> result = new HashMap<>();
        if (StringUtils.isNotEmpty(username)) {
            List<CategoryProcessDto> categoryProcessDtoList = listCategoryProcess(username);

            if (CollectionUtils.isNotEmpty(categoryProcessDtoList)) {

                // The user's collections of the given type supply the set of codes that each
                // definition key is checked against below.
                List<UserCollectionDto> userCollectionDtos = collectionManagerClient.listUserCollectionByType(username, collectionType);
                Set<String> codeSet = Sets.newHashSet();
                userCollectionDtos.forEach(userCollectionDto -> {
                    codeSet.add(userCollectionDto.getCode());
                });
                for (CategoryProcessDto categoryProcessDto : categoryProcessDtoList) {
                    // A non-blank name replaces each group's list with only the definitions whose
                    // name contains it as a case-sensitive substring. A null name never matches,
                    // and groups left empty stay in the result.
                    if (StringUtils.isNotBlank(processDefName)) {
                        categoryProcessDto.setProcessList(categoryProcessDto.getProcessList().stream().filter(processDefData -> (StringUtils.contains(processDefData.getName(), processDefName))).collect(Collectors.toList()));
                    }
                    if (CollectionUtils.isNotEmpty(categoryProcessDto.getProcessList())) {
                        for (ProcessDefData processDefData : categoryProcessDto.getProcessList()) {
                            processDefData.setCommonUse(codeSet.contains(processDefData.getProcessDefKey())? BaseResultCode.FAILURE.intValue(): BaseResultCode.SECUCCESS.intValue());
                        }
                    }
                }
            }
            result.put("content", categoryProcessDtoList);
        }
        return result;
    }


    @Override
    public HashMap<String, Object> taskCreateList(String userId) {
        PageResult<DomainCategory> resultCategory = domainCategoryClient.list(category);
        List<DomainCategory> listCategory = resultCategory.getData();
        DomainCategory domainCategory = listCategory.get(0);
        Collection<DomainCategory> reDeploymentList = domainCategory.getChildCategories();
        List<ProcessDefData> processDefDataList = selectAllProcessDefListPage(userId);

        HashMap<String, Object> processDefNameOrCategoryMap = Maps.newHashMapWithExpectedSize(16);
        processDefNameOrCategoryMap.put("reDeploymentList", reDeploymentList);
        processDefNameOrCategoryMap.put("processDefEntityList", processDefDataList);
        return processDefNameOrCategoryMap;
    }

    /**
     * @param businessKey 流程定义key
     * @return cn.syvatec.gtc.workflow.domain.manage.ProcessDefData
     */
    @Override
    public ProcessDefData getProcessDefByProcessDefKey(String businessKey) {
        // Only the latest version of the key is queried, so singleResult yields at most one
        // definition. Null is returned when no definition has that key.
        ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery().processDefinitionKey(businessKey).latestVersion().singleResult();
        if (null != processDefinition) {
            ProcessDefData processDefData = new ProcessDefData();
            BeanUtil.copyBean(processDefinition, processDefData);
            processDefData.setProcessDefKey(processDefinition.getKey());
            return processDefData;
        }
        return null;
    }

    /**
     * @param processDefinitionId 流程定义ID
     */
    @Override
    public ProcessDefinition getProcessDefinition(String processDefinitionId) {
        // singleResult on an id query returns null when no definition has that id.
        return repositoryService.createProcessDefinitionQuery().processDefinitionId(processDefinitionId).singleResult();
    }

    @Override
    public BpmnModel getBpmnModel(String processDefinitionId) {
        return repositoryService.getBpmnModel(processDefinitionId);
    }

    /**
     * Assembles a cache entry from three separate reads for the same id: the definition, its BPMN
     * model, and the Process from ProcessOtherService. The entry is only built and returned here;
     * nothing is put into the engine's cache.
     */
    @Override
    public ProcessDefinitionCacheEntry getProcessDefinitionCacheEntry(String processDefinitionId) throws Exception {
        ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery().processDefinitionId(processDefinitionId).singleResult();
        BpmnModel bpmnModel = repositoryService.getBpmnModel(processDefinitionId);
        Process process = processOtherService.getProcess(processDefinitionId);
        return new ProcessDefinitionCacheEntry(processDefinition, bpmnModel, process);
    }

    /**
     * Produces one text line per DAO definition: its name and process deadline, then each user
     * task's name and due period. For example, a definition "Leave" with deadline 3 and one task
     * "Approve" resolving to DAY mode with num 2 gives "Leave流程期限:3天， Approve节点期限:2天， ". No
     * definitions gives an empty list.
     */
    @Override
    public List<String> listProcessDueTime() {
        List<String> res = Lists.newLinkedList();
        List<ProcessDefData> processDefDataList = reProcdefDao.queryAllProcessDefList();
        if (CollectionUtils.isNotEmpty(processDefDataList)) {
            for (ProcessDefData processDefData : processDefDataList) {
                StringBuilder builder = new StringBuilder();
                // A start setting is fetched per definition by its key, so each definition costs
                // one client call.
                StartSettingDto startSettingDto = startUpSettingClient.getStartSettingByBusinessKey(processDefData.getProcessDefKey());
                // The cast to Object lets the ternary mix the deadline value with the text
                // placeholder. A missing start setting prints 未设置 in place of the number.
                builder.append(processDefData.getName()).append("流程期限:").append(startSettingDto != null ? (Object) startSettingDto.getProcessDeadLine() : "未设置").append("天， ");
                // Tasks from every process returned for the definition id are concatenated in
                // process order. A definition with no processes still yields a line containing
                // just the name and deadline part.
                List<Process> processes = processManager.listProcessByDefinitionId(processDefData.getId());
                List<UserTask> list = Lists.newLinkedList();
                if (CollectionUtils.isNotEmpty(processes)) {
                    for (Process process : processes) {
                        List<UserTask> userTaskList = process.findFlowElementsOfType(UserTask.class);
                        list.addAll(userTaskList);
                    }
                }
                list.forEach(userTask -> {
                    builder.append(userTask.getName()).append("节点期限:");
                    if (StringUtils.isNotBlank(userTask.getDueDate())) {
                        // The due date string is parsed as yyyy-MM-dd, and WorkDayUtil turns it
                        // into a map with a mode under type and a count under num. num falls back
                        // to 0 when absent. A mode that is neither DAY nor HOUR appends nothing
                        // after the task label, so the next task follows directly.
                        Map<String, Object> info = WorkDayUtil.getDueDateNum(SyvatecDateUtils.strToDate(userTask.getDueDate(), "yyyy-MM-dd"));
                        WorkDayUtil.ComputeMode type = (WorkDayUtil.ComputeMode) MapUtils.getObject(info, "type");
                        int dueNum = MapUtils.getIntValue(info, "num",0);
                        if (type == WorkDayUtil.ComputeMode.DAY) {
                            builder.append(dueNum).append("天， ");
                        } else if (type == WorkDayUtil.ComputeMode.HOUR) {
                            builder.append(dueNum).append("小时， ");
                        }
                    } else {
                        // Tasks with a blank due date print the 未设置 placeholder, so every task
                        // appears in the line whether or not it has a due date.
                        builder.append("未设置， ");
                    }
                });
                res.add(builder.toString());
            }
        }
        return res;
    }

    @Override
    public List<String> listHttpTask(String processInsId) {
        List<String> res = Lists.newLinkedList();
        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInsId);
        if(historicProcessInstance!=null) {
            List<Process> processes = processManager.listProcessByDefinitionId(historicProcessInstance.getProcessDefinitionId());
            List<HttpServiceTask> list = Lists.newLinkedList();
            if (CollectionUtils.isNotEmpty(processes)) {
                for (Process process : processes) {
                    List<HttpServiceTask> userTaskList = process.findFlowElementsOfType(HttpServiceTask.class);
                    list.addAll(userTaskList);
                }
            }
        }
        return res;
    }

}
