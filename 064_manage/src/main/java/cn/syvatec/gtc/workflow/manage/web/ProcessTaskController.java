/*
 * REST endpoints under manage/v1 for querying and acting on workflow tasks. Most methods hand
 * their request parameters straight to one injected service and return its result unchanged. The
 * claimable, to-do and finished task lists do more work. The claimable list filters on the
 * caller's roles, taken from TaskUserService. The to-do and finished lists look up the caller
 * through UserManagerClient and switch to an unfiltered query when the user's admin flag is 1. The
 * task-variable endpoints map isLocal to a boolean scope. The controller keeps no per-request
 * state; its fields are injected services and one configured property.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.manage.CategoryProcessDto;
import cn.syvatec.gtc.workflow.domain.manage.OpinionDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessTaskTreeDto;
import cn.syvatec.gtc.workflow.domain.manage.RuIdentitylink;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.domain.manage.TaskLogDto;
import cn.syvatec.gtc.workflow.enums.manage.TaskType;
import cn.syvatec.gtc.workflow.manage.service.ProcessCoreService;
import cn.syvatec.gtc.workflow.manage.service.ProcessDefService;
import cn.syvatec.gtc.workflow.manage.service.ProcessOtherService;
import cn.syvatec.gtc.workflow.manage.service.ProcessTaskService;
import cn.syvatec.gtc.workflow.manage.service.ProcessTaskTreeService;
import cn.syvatec.gtc.workflow.manage.service.RuIdentitylinkService;
import cn.syvatec.gtc.workflow.manage.service.TaskHandleService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ProcessTaskController", tags = "流程任务列表管理")
@RestController
@RequestMapping("manage/v1")
public class ProcessTaskController {
    private static final Logger logger = LoggerFactory.getLogger(ProcessTaskController.class);

    /**
     * Bound at startup from the property manage.CJ_ROLE; because no default is given, the
     * application context fails to start if the property is absent.
     */
    @Value("${manage.CJ_ROLE}")
    private String cj_role;

    @Autowired
    private ProcessDefService processDefService;

    @Autowired
    private ProcessTaskService processTaskService;

    @Autowired
    private ProcessTaskTreeService processTaskTreeService;

    @Autowired
    private ProcessCoreService processCoreService;

    @Autowired
    private ProcessOtherService processOtherService;

    @Autowired
    private RuIdentitylinkService ruIdentitylinkService;

    @Autowired
    private TaskUserService taskUserService;

    /**
     * Remote user lookup that the to-do and finished lists use to read a caller's admin flag
     * before choosing which query to run.
     */
    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private TaskHandleService taskHandleService;

    @ApiOperation("根据当前任务Id查询任务")
    @GetMapping("/process-tasks/{taskId}")
    public TaskData getTaskById(@PathVariable("taskId") String taskId){
        return processTaskService.getTaskById(taskId);
    }

    /**
     * This endpoint and the next two take processInsId as a required query parameter, so Spring
     * rejects a request without it with 400 before any service runs.
     */
    @ApiOperation("流程实例当前运行的人工节点列表")
    @GetMapping("/process-tasks/process-ins/current")
    public List<TaskData> processRunningTasks(@RequestParam("processInsId") String processInsId){
        return processTaskService.processRunningTasks(processInsId);
    }

    @ApiOperation("流程实例当前运行的人工节点列表或最后一个节点列表")
    @GetMapping("/process-tasks/process-ins/last")
    public List<TaskData> processLastTasks(@RequestParam("processInsId") String processInsId){
        return processTaskService.processLastTasks(processInsId);
    }

    @ApiOperation("查询流程中任务列表")
    @ApiImplicitParams(@ApiImplicitParam(name = "processInsId", value = "流程实例Id", required = true, paramType = "query", dataType = "String"))
    @GetMapping("/process-tasks/process-ins/all")
    public List<TaskData> listProcessTask(@RequestParam("processInsId") String processInsId) {
        return processTaskService.listProcessTask(processInsId);
    }

    /**
     * Filters by the given username; the endpoint after it returns the same kind of list with no
     * user filter.
     */
    @ApiOperation("根据用户名查询新建任务列表")
    @GetMapping("/process-tasks/category-process")
    public List<CategoryProcessDto> listCategoryProcess(@RequestParam("username") String username){
        return processDefService.listCategoryProcess(username);
    }

    @ApiOperation("查询所有新建任务列表")
    @GetMapping("/process-tasks/all-category-process")
    public List<CategoryProcessDto> listAllCategoryProcess() {
        return processDefService.listAllCategoryProcess();
    }

    @ApiOperation("根据用户名查询收藏的新建任务列表")
    @GetMapping("/process-tasks/category-process-collection")
    Map<String,Object> listCollentionCategoryProcess(@RequestParam("username") String username,@RequestParam(value = "processDefName",required = false) String processDefName,@RequestParam("collectionType") String collectionType){
        return processDefService.listCategoryProcess(username,processDefName,collectionType);
    }

    /**
     * userId comes from the path, and the service's HashMap is returned as the response body.
     */
    @ApiOperation("新建任务列表")
    @GetMapping("/process-tasks/{userId}/task-list-addition")
    public HashMap<String, Object> taskCreateList(@PathVariable("userId") String userId) {
        return processDefService.taskCreateList(userId);
    }

    /**
     * The four count endpoints below require username and return the service's Integer unchanged.
     */
    @ApiOperation("查询认领任务数量通知信息")
    @GetMapping("/process-tasks/claim/count")
    public Integer claimTaskCount(@RequestParam("username") String username){
        return processTaskService.claimTaskCount(username);
    }

    @ApiOperation("查询待办数量通知信息")
    @GetMapping("/process-tasks/todo/count")
    public Integer todoTaskCount(@RequestParam("username") String username){
        return processTaskService.todoTaskCount(username);
    }

    @ApiOperation("查询已办数量通知信息")
    @GetMapping("/process-tasks/complete/count")
    public Integer completeTaskCount(@RequestParam("username") String username,@RequestParam(value = "startTime", required = false) Long startTime,@RequestParam(value = "endTime", required = false) Long endTime){
        return processTaskService.completeTaskCount(username,startTime,endTime);
    }

    @ApiOperation("查询超期数量通知信息")
    @GetMapping("/process-tasks/time-out/count")
    public Integer timeOutTaskCount(@RequestParam("username") String username){
        return processTaskService.timeOutTaskCount(username);
    }

    @ApiOperation("认领任务列表")
    @RequestMapping(value = "/process-tasks/task-list-unclaimed", method = RequestMethod.GET)
    public Page<TaskData> claimTaskList(@RequestParam(value = "username", required = false) String username, @RequestParam(value = "category", required = false) String category,@RequestParam(value = "processInstanceName", required = false)String processInstanceName, Pageable pageable) {
        // The filter map is keyed by the names that selectRlTaskListPage reads; category and
        // processInstanceName may be null.
        Map<String, Object> params = new HashMap<>();
        // username is optional, so null can reach getAllRolesByUserId. The page is filtered by the
        // returned role list, not by the username itself.
        List roleRecordList = taskUserService.getAllRolesByUserId(username);
        params.put("roleRecordList", roleRecordList);
        params.put("category", category);
        params.put("processInstanceName",processInstanceName);

        return processTaskService.selectRlTaskListPage(params, pageable);
    }

    @ApiOperation("待办任务列表")
    @RequestMapping(value = "/process-tasks/task-list-undoned", method = RequestMethod.GET)
    public Page<TaskData> todoTaskList(@RequestParam(value = "userId", required = false) String userId, @RequestParam(value = "category", required = false) String category,@RequestParam(value = "processInstanceName", required = false)String processInstanceName,@RequestParam(value = "taskType", required = false)Integer taskType,Pageable pageable) {
        Map<String, Object> params = new HashMap<>();
        params.put("category", category);
        params.put("processInstanceName",processInstanceName);
        // An omitted taskType falls back to TaskType.COMMON_TASK's value, so the query always gets
        // a task type.
        if (taskType == null){
            params.put("taskType",TaskType.COMMON_TASK.getValue());
        }else {
            params.put("taskType",taskType);
        }
        params.put("processInstanceName",processInstanceName);
        // Stays null when userId is blank or absent; no query runs, and the response carries no
        // page.
        Page<TaskData> taskDataPage = null;
        if(StringUtils.isNotBlank(userId)){
            //判断是否为超级管理员
            UserDto userDto = userManagerClient.getUserDetailByUsername(userId);
            // A null lookup result counts as non-admin. With admin 1 the query runs without a
            // userId key and is not limited to one user. Otherwise the userId is added: for userId
            // "alice" with admin 0, params gains userId=alice and selectDbTaskListPage runs.
            if(userDto != null && userDto.getAdmin() == 1){
                taskDataPage = processTaskService.selectCjDbTaskListPage(params,pageable);
            }else{
                params.put("userId",userId);
                taskDataPage =  processTaskService.selectDbTaskListPage(params, pageable);
            }
            return taskDataPage;
        }else{
            return taskDataPage;
        }

    }

    @ApiOperation("已办任务列表")
    @RequestMapping(value = "/process-tasks/task-list-finished", method = RequestMethod.GET)
    @ResponseBody
    public Page<TaskData> completeTaskList(@RequestParam(value = "userId", required = false) String userId,@RequestParam(value = "category", required = false) String category,@RequestParam(value = "processInstanceName", required = false)String processInstanceName,@RequestParam(value = "taskType", required = false)Integer taskType, Pageable pageable) {
        // Same default as the to-do list: an omitted taskType becomes COMMON_TASK's value.
        if (taskType == null){
            taskType = TaskType.COMMON_TASK.getValue();
        }
        if(StringUtils.isNotBlank(userId)){
            UserDto userDto = userManagerClient.getUserDetailByUsername(userId);
            // For an admin the user filter is dropped by passing null as the user. A non-admin or
            // unknown user falls through to the query below with their own userId.
            if(userDto != null && userDto.getAdmin() == 1){
                return processTaskService.selectYbTaskListPage(null,category,processInstanceName,taskType,pageable);
            }
        }else{
            // A blank or absent userId returns null without querying.
            return null;
        }
        return processTaskService.selectYbTaskListPage(userId,category,processInstanceName,taskType,pageable);
    }


    @ApiOperation("待办任务树形结构列表")
    @GetMapping("/process-tasks/task-tree/todo")
    public List<ProcessTaskTreeDto> listTodoAllTaskTree(@RequestParam("userName") String userName){
        // The second argument is always null from this endpoint; only userName narrows the tree.
        return processTaskTreeService.listTodoAllTaskTree(userName, null);
    }

    @ApiOperation("取消认领认领任务")
    @GetMapping("/process-tasks/{taskId}/cancel-claim")
    public boolean cancelClaimBack(@PathVariable("taskId") String taskId) {
        return taskHandleService.unClaimTask(taskId);
    }


    /**
     * Returns the runtime identity-link rows for the task as read by the service.
     */
    @ApiOperation(value = "根据taskId获取当前任务关联权限信息")
    @RequestMapping(value = "/process-tasks/{taskId}/task-idm", method = RequestMethod.GET)
    @Deprecated
    List<RuIdentitylink> getIdentityByTaskId(@PathVariable("taskId") String taskId) {
        return ruIdentitylinkService.selectRuIdentitylinkByTaskId(taskId);
    }

    @ApiOperation(value = "根据任务Id插入任务的相关的业务属性")
    @RequestMapping(value = "/task-variables/{taskId}", method = RequestMethod.POST)
    public void addTaskVariables(@PathVariable("taskId") String taskId, @RequestParam("isLocal") Integer isLocal ,  @RequestBody Map<String, Object> vars) {
        try {
            // Only isLocal equal to 1 selects local scope; 0 or any other number selects the
            // non-local scope.
            if(isLocal == 1){
                processOtherService.addTaskVariables(taskId, vars, true);
            }else{
                processOtherService.addTaskVariables(taskId, vars, false);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    @ApiOperation(value = "根据任务ID获取任务的属性")
    @RequestMapping(value = "/task-variables/{taskId}", method = RequestMethod.GET)
    public Map<String, Object> getTaskVariables(@PathVariable("taskId") String taskId, @RequestParam("isLocal") Integer isLocal) {
        // Stays null if the service throws, so a failed read returns an empty body rather than an
        // error.
        Map<String, Object> result = null;
        try {
            // Same scope rule as addTaskVariables: 1 means local, anything else non-local.
            if(isLocal == 1){
                result =  processOtherService.getTaskVariables(taskId,true);
            }else{
                result =  processOtherService.getTaskVariables(taskId,false);
            }

        } catch (Exception e) {
            // Unlike addTaskVariables, the exception is logged at info level and swallowed here.
            logger.info(e.getMessage(), e);
        }
        return result;
    }

    @ApiOperation("获取流程操作意见信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "processInsId", value = "流程实例Id", required = true, paramType = "query", dataType = "String"), @ApiImplicitParam(name = "taskId", value = "任务ID", required = false, paramType = "query", dataType = "String"),@ApiImplicitParam(name = "type", value = "意见类型 参考枚举CommentType", required = true, paramType = "query", dataType = "String") })
    @GetMapping("/opinion")
    public OpinionDto queryProcessOpinion(@RequestParam("processInsId") String processInsId, @RequestParam(value = "taskId", required = false) String taskId, @RequestParam("type") String type){
        // taskId is optional and passed as null when omitted. According to the annotation, type
        // names a CommentType value.
        return processTaskService.queryProcessOpinion(processInsId, taskId, type);
    }

    @ApiOperation("根据流程实例Id获取任务的办理信息")
    @GetMapping("/process-tasks/{processInsId}/task-log")
    public List<TaskLogDto> listTaskLogDto(@PathVariable("processInsId") String processInsId){
        // processInsId is taken from the path, and the service's task-log list is returned
        // unchanged.
        return processTaskService.listTaskLogDto(processInsId);
    }
}
