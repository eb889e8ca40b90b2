package cn.syvatec.gtc.portal.client.web.task;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.portal.client.service.ParticipateTaskService;
import cn.syvatec.gtc.portal.client.vo.DomainCategoryVo;
import cn.syvatec.gtc.portal.core.model.LayPage;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.utils.UUIDUtil;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.CollectionTypeEnum;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessDefinitionClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskCustomExtendClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskTreeClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.clients.statistics.TaskStatisticsClient;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessTaskTreeDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/portal")
public class ProcessTaskController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(ProcessTaskController.class);

    @Autowired
    ProcessTaskClient processTaskClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    RoleManagerClient roleManagerClient;

    @Autowired
    FlowableNodeClient flowableNodeClient;

    @Autowired
    TaskHandleClient taskHandleClient;

    @Autowired
    DomainCategoryClient categoryClient;

    @Autowired
    ProcessDefinitionClient processDefinitionClient;

    @Autowired
    ProcessTaskCustomExtendClient processTaskCustomExtendClient;

    @Autowired
    CollectionManagerClient collectionManagerClient;

    @Autowired
    TaskStatisticsClient taskStatisticsClient;

    @Autowired
    ProcessTaskTreeClient processTaskTreeClient;

    @Autowired
    ParticipateTaskService participateTaskService;

    @RequestMapping(value = "/category/ztree-list")
    @ResponseBody
    public List categoryZtreeList(@RequestParam(name = "category", required = false) String category) {
        // 待办树结构，带上收藏的节点
        UserDto user = CommonUtil.getUser();
        if (user == null) {
            return null;
        }
        int admin = user.getAdmin();
        String username = user.getUsername();
        String tempUserName = username;
        // Users with admin flag 1 query the tree with an empty user name instead of their own.
        // Favorites are still looked up under the real username at 126.
        if (admin == 1) {
            tempUserName = "";
        }
        List<ProcessTaskTreeDto> taskTreeDtos = new ArrayList<>();
        List<ProcessTaskTreeDto> processTaskTreeDtos = processTaskTreeClient.listTodoAllTaskTree(tempUserName, null);
        if (CollectionUtils.isNotEmpty(processTaskTreeDtos)) {
            // Top-level nodes without children are dropped. If the client returns nothing,
            // taskTreeDtos stays the empty ArrayList created above, so the add(0, …) at 147 still
            // has a list to insert into.
            taskTreeDtos = processTaskTreeDtos.stream().filter(obj -> CollectionUtils.isNotEmpty(obj.getChildren())).collect(Collectors.toList());

        }

        List<ProcessTaskTreeDto> taskTreeChildernDtos = new ArrayList<>();

        // Flattens every second-level node into one list, which is what favorites are matched
        // against below.
        taskTreeDtos.forEach(obj -> taskTreeChildernDtos.addAll(obj.getChildren()));

        ProcessTaskTreeDto processTaskTreeDto = new ProcessTaskTreeDto();

        List<UserCollectionDto> userCollectionDtoList = collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_DEF.getValue());
        if (CollectionUtils.isNotEmpty(userCollectionDtoList)) {
            List<ProcessTaskTreeDto> collectionProcessTaskDtos = new ArrayList<>();
            // The id is set only inside this branch, so the check at 146 uses its presence to
            // decide whether the favorites node is shown.
            processTaskTreeDto.setId(UUIDUtil.generate32());
            processTaskTreeDto.setName("我的收藏");
            processTaskTreeDto.setCode("collection");
            int count = 0;
            for (UserCollectionDto userCollectionDto : userCollectionDtoList) {
                for (ProcessTaskTreeDto treeDto : taskTreeChildernDtos) {
                    // Compares the node code with the favorite code cut at the first ':', so
                    // "leave:3:1001" compares as "leave". The break stops at the first match, so
                    // each favorite adds at most one node. The count sums those nodes: favorites
                    // matching nodes with counts 3 and 5 give 8.
                    if (treeDto.getCode().equals(userCollectionDto.getCode().split(":")[0])) {
                        count = count + treeDto.getCount();
                        collectionProcessTaskDtos.add(treeDto);
                        break;
                    }
                }
            }
            processTaskTreeDto.setCount(count);
            processTaskTreeDto.setChildren(collectionProcessTaskDtos);
        }

        if (StringUtils.isNotBlank(processTaskTreeDto.getId())) {
            taskTreeDtos.add(0, processTaskTreeDto);
        }
        return taskTreeDtos;
    }

    @RequestMapping(value = "/todoTaskExtendList")
    @ResponseBody
    public LayPage<TaskExtendDto> todoTaskExtendList(String param, LayPageable pageable) {
        List<RequestCondition> requestConditions = CommonUtil.getRequestConditions(param, 1);
        Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.todoTaskExtendList(requestConditions, pageable.getLimit(), pageable.getPage() - 1);
        List<TaskExtendDto> extendDtos = CommonUtil.MapListToTaskExtendDtos(recordPage.getContent());
        if (CollectionUtils.isNotEmpty(extendDtos)) {
            String username = CommonUtil.getUser().getUsername();
            // 标记已收藏的流程实例
            List<UserCollectionDto> userCollectionDtos = this.collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_INSTANTS.getValue());
            if (CollectionUtils.isNotEmpty(userCollectionDtos)) {
                userCollectionDtos.forEach(userCollectionDto -> {
                    for (TaskExtendDto dto : extendDtos) {
                        if (StringUtils.equals(userCollectionDto.getCode(), dto.getProcessInstanceId())) {
                            dto.setText1("collection");
                            dto.setText2(userCollectionDto.getExt2());
                            if (StringUtils.isNotBlank(userCollectionDto.getName())) {
                                dto.setProcessInstanceName(userCollectionDto.getName());
                            }
                            // Stops at the first task of this instance on the page, so a second
                            // task of the same instance in the same page stays unmarked.
                            break;
                        }

                    }
                });
            }
        }

        return new LayPage<>(recordPage.getTotalElements(), extendDtos);
    }


    /**
     * 已办
     *
     * @param param
     * @param pageable
     * @return
     */
    @GetMapping(value = "/process-tasks/task-list-complete")
    public LayPage<TaskExtendDto> completeTaskList(String param, LayPageable pageable) {
        List<RequestCondition> requestConditions = CommonUtil.getRequestConditions(param, 2);
        Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.completeTaskExcludeExtendList(requestConditions, pageable.getLimit(), pageable.getPage() - 1);
        List<TaskExtendDto> extendDtos = CommonUtil.MapListToTaskExtendDtos(recordPage.getContent());
        if (CollectionUtils.isNotEmpty(extendDtos)) {
            String username = CommonUtil.getUser().getUsername();
            List<UserCollectionDto> userCollectionDtos = this.collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_INSTANTS.getValue());
            if (CollectionUtils.isNotEmpty(userCollectionDtos)) {
                userCollectionDtos.forEach(userCollectionDto -> {
                    for (TaskExtendDto dto : extendDtos) {
                        if (StringUtils.equals(userCollectionDto.getCode(), dto.getProcInsId())) {
                            dto.setText1("collection");
                            dto.setText2(userCollectionDto.getExt2());
                            if (StringUtils.isNotBlank(userCollectionDto.getName())) {
                                dto.setProcessInstanceName(userCollectionDto.getName());
                            }
                            break;
                        }

                    }
                });
            }
        }

        return new LayPage<>(recordPage.getTotalElements(), extendDtos);
    }

    /**
     * 参与
     *
     * @param param
     * @param pageable
     * @return
     */
    @GetMapping(value = "/process-tasks/task-list-participate")
    public LayPage<ProcessInsWithProjectDto> participateTaskList(String param, LayPageable pageable) {
        // Participated tasks are paged entirely by ParticipateTaskService with the raw param and
        // pageable.
        return participateTaskService.page(param, pageable);
    }

    /**
     * Builds the "start a process" list: child categories of the first root category, each holding
     * the process definitions the user may use. A favorites group is put first when any shown
     * definition is favorited.
     */
    @GetMapping(value = "/category/list")
    @ResponseBody
    public List<DomainCategoryVo> categoryList(@RequestParam(required = false) String category) {
        List<DomainCategory> domainCategoryList = new ArrayList<>();
        List<ProcessDefData> processDefDataList = new ArrayList<>();
        List<DomainCategoryVo> domainCategoryReturnSet = new ArrayList<>();

        try {
            UserDto user = CommonUtil.getUser();
            if (user == null) {
                // Without a logged-in user the endpoint returns null rather than an empty list.
                return null;
            }
            String username = user.getUsername();

            // The incoming category value is replaced before use, so only the "oa" category tree
            // is ever loaded here.
            category = "oa";
            // load所有的大类
            PageResult<DomainCategory> resultCategory = this.categoryClient.list(category);
            domainCategoryList = (List<DomainCategory>) resultCategory.getData();

            List<ProcessDefData> processDefDataTempList = processDefinitionClient.getProcessDefDataByUserId(username);

            // 流程排序
            processDefDataList = processDefDataTempList.stream()
                    .sorted(Comparator.comparing(ProcessDefData::getSort, Comparator.nullsLast(Integer::compareTo)))
                    .collect(Collectors.toList());

            List<UserCollectionDto> userCollectionDtoList = this.collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_DEF.getValue());
            if (CollectionUtils.isNotEmpty(userCollectionDtoList)) {
                for (UserCollectionDto userCollectionDto : userCollectionDtoList) {
                    for (ProcessDefData processDefData : processDefDataList) {
                        if (userCollectionDto.getCode().split(":")[0].equals(processDefData.getProcessDefKey())) {
                            // Flags favorited definitions with commonUse 1. The filter at 297
                            // relies on this flag to build the favorites group.
                            processDefData.setCommonUse(1);
                        }
                    }
                }
            }

            if (CollectionUtils.isNotEmpty(domainCategoryList) && CollectionUtils.isNotEmpty(processDefDataList)) {
                // Only the children of the first root category are used. A child keeps the
                // definitions whose category equals the child's name, and a child with no
                // definitions is left out at 281.
                List<DomainCategory> tempList = (List<DomainCategory>) domainCategoryList.get(0).getChildCategories();
                // 开始封装大类和流程数据
                for (DomainCategory domainCategory : tempList) {
                    DomainCategoryVo domainCategoryVo = new DomainCategoryVo();
                    BeanUtils.copyProperties(domainCategory, domainCategoryVo);
                    List<ProcessDefData> pddList = new ArrayList<>();
                    for (ProcessDefData processDefData : processDefDataList) {
                        if (domainCategory.getName().equals(processDefData.getCategory())) {
                            // 添加有效的类别
                            pddList.add(processDefData);
                        }
                    }
                    domainCategoryVo.setChildProcessDefData(pddList);
                    if (CollectionUtils.isNotEmpty(domainCategoryVo.getChildProcessDefData())) {
                        domainCategoryReturnSet.add(domainCategoryVo);
                    }
                }

            }

            // The favorites group is drawn from definitions already placed under a shown category,
            // so a favorited definition outside those categories does not appear. The group
            // carries a description but no copied category fields.
            if (CollectionUtils.isNotEmpty(domainCategoryReturnSet)) {
                List<ProcessDefData> collectionProcessDefDataList = new ArrayList<>();
                domainCategoryReturnSet.forEach(obj -> {
                    collectionProcessDefDataList.addAll(obj.getChildProcessDefData());
                });
                if (CollectionUtils.isNotEmpty(collectionProcessDefDataList)) {

                    List<ProcessDefData> collectList = collectionProcessDefDataList
                            .stream()
                            .filter(obj -> obj.getCommonUse() != null && 0 != obj.getCommonUse())
                            .collect(Collectors.toList());

                    DomainCategoryVo categoryVo = new DomainCategoryVo();
                    categoryVo.setDescription("我的收藏");
                    categoryVo.setChildProcessDefData(collectList);
                    if(CollectionUtils.isNotEmpty(collectList)) {
                        domainCategoryReturnSet.add(0, categoryVo);
                    }

                }

            }
        } catch (Exception e) {
            // Any failure is logged at info level and the list built so far is returned, which may
            // be empty or hold only some categories.
            log.info(e.getMessage(), e);
        }
        return domainCategoryReturnSet;
    }

    @GetMapping(value = "/processDef/list")
    @ResponseBody
    public List<ProcessDefData> processDefDataList() {
        // Returns the user's process definitions unsorted, null without a user, or an empty list
        // if the client call fails.
        List<ProcessDefData> processDefDataList = new ArrayList<>();
        try {
            UserDto user = CommonUtil.getUser();
            if (user == null) {
                return null;
            }
            String userId = user.getUsername();
            processDefDataList = processDefinitionClient.getProcessDefDataByUserId(userId);
        } catch (Exception e) {

            log.info(e.getMessage(), e);
        }
        return processDefDataList;
    }

    @RequestMapping(value = "saveCollection")
    @ResponseBody
    public HashMap<String, Object> saveCollection(String processDefId, String processDefName, String parentCategoryId) {
        String msg = "收藏失败";
        boolean result = false;
        HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        // Any exception, including the NullPointerException from a missing processDefId or user,
        // is caught. The map then reports "收藏失败" with result false.
        try {
            String username = CommonUtil.getUser().getUsername();
            CommonUtil.getUserId();
            UserCollectionDto userCollectionDto = new UserCollectionDto();
            userCollectionDto.setId(UUIDUtil.generate());
            userCollectionDto.setName(processDefName);
            userCollectionDto.setCode(processDefId.split(":")[0]);
            userCollectionDto.setTypeName(CollectionTypeEnum.PROCESS_DEF.getRemark());
            userCollectionDto.setExt1(parentCategoryId);
            userCollectionDto.setType(CollectionTypeEnum.PROCESS_DEF.getValue());
            userCollectionDto.setSequenceNumber(0);
            this.collectionManagerClient.saveUserCollection(username, userCollectionDto);
            msg = "收藏成功";
            result = true;
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
        }
        map.put("msg", msg);
        map.put("result", result);
        return map;
    }

    @RequestMapping(value = "lookCollection")
    @ResponseBody
    public String lookCollection() {
        Maps.newHashMapWithExpectedSize(2);
        List<UserCollectionDto> userCollectionDtoList = new ArrayList<>();
        try {
            String username = CommonUtil.getUser().getUsername();
            CommonUtil.getUserId();
            userCollectionDtoList = this.collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_DEF.getValue());
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
        }
        return JSONObject.toJSONString(userCollectionDtoList);
    }

    @GetMapping(value = "/collectionList")
    @ResponseBody
    public Map<String, Object> collectionList(@RequestParam(required = false, defaultValue = "oa") String category) {
        Map<String, Object> categoryMap = new HashMap<>();
        List<DomainCategory> domainCategoryList = new ArrayList<>();
        List<ProcessDefData> processDefDataList = new ArrayList<>();
        List<ProcessDefData> processReturnList = new ArrayList<>();
        List<DomainCategory> domainReturnList = new ArrayList<>();
        List<UserCollectionDto> userCollectionDtoList = new ArrayList<>();
        try {
            String username = CommonUtil.getUser().getUsername();
            userCollectionDtoList = collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_DEF.getValue());
            // load所有的大类
            PageResult<DomainCategory> resultCategory = this.categoryClient.list(category);
            domainCategoryList = (List<DomainCategory>) resultCategory.getData();
            List<DomainCategory> childCategorylist = (List<DomainCategory>) domainCategoryList.get(0).getChildCategories();
            processDefDataList = processDefinitionClient.getProcessDefDataByUserId(username);

            if (CollectionUtils.isNotEmpty(userCollectionDtoList)) {
                for (UserCollectionDto userCollectionDto : userCollectionDtoList) {
                    for (ProcessDefData processDefData : processDefDataList) {
                        // A definition is added once for each favorite whose key matches it, so
                        // two favorites with the same key add it twice.
                        if (processDefData.getProcessDefKey().equals(userCollectionDto.getCode().split(":")[0])) {
                            processReturnList.add(processDefData);
                        }
                    }
                    for (DomainCategory domainCategory : childCategorylist) {
                        // A child category is picked when its id equals the ext1 saved by
                        // saveCollection.
                        if (StringUtils.equals(userCollectionDto.getExt1(), domainCategory.getId())) {
                            domainReturnList.add(domainCategory);
                        }
                    }
                }
            }

            // Duplicate categories are removed through a HashSet, which relies on how
            // DomainCategory defines equality and loses the original order.
            HashSet<DomainCategory> domainReturnSet = new HashSet<>(domainReturnList);
            domainReturnList.clear();
            domainReturnList.addAll(domainReturnSet);
            // Changes the first root category object returned by the category client, replacing
            // its children with the favorited subset.
            domainCategoryList.get(0).setChildCategories(domainReturnList);

            categoryMap.put("domainCategory", domainCategoryList);
            categoryMap.put("processDefData", processReturnList);

        } catch (Exception e) {
            // On failure the map may be empty or hold only the entries already put, and no error
            // is reported to the caller.
            log.info(e.getMessage(), e);
        }
        return categoryMap;
    }


    @RequestMapping(value = "cancelCollection")
    @ResponseBody
    public HashMap<String, Object> cancelCollection(String processDefId) {
        String msg = "取消成功";
        boolean result = true;
        HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        try {
            String username = CommonUtil.getUser().getUsername();
            this.collectionManagerClient.deleteRelationByType(username, processDefId.split(":")[0], CollectionTypeEnum.PROCESS_DEF.getValue());
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            msg = "取消失败";
            result = false;
        }
        map.put("msg", msg);
        map.put("result", result);
        return map;
    }

    /**
     * 分类统计
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> countProcessIntsNum(List<TaskExtendDto> todoContent) {
        // Counts tasks per processKey. The comparator passed to groupDataByCondition reports 0
        // only when two tasks share a processKey. Each group is keyed by the processKey of its
        // first task and valued by its size, so three leave tasks and one expense task grouped by
        // key give leave=3 and expense=1. The map stays null when no groups are produced.
        Map<String, Object> map = null;
        List<List<TaskExtendDto>> resultList = CommonUtil.groupDataByCondition(todoContent, new Comparator<TaskExtendDto>() {
            @Override
            public int compare(TaskExtendDto o1, TaskExtendDto o2) {
                return o1.getProcessKey().equals(o2.getProcessKey()) ? 0 : -1;
            }
        });
        if (CollectionUtils.isNotEmpty(resultList)) {
            map = Maps.newHashMapWithExpectedSize(resultList.size());
            for (List<TaskExtendDto> extendDtos : resultList) {
                map.put(extendDtos.get(0).getProcessKey(), extendDtos.size());
            }
        }

        return map;
    }

}
