/*
 * Exposes read-only REST queries under manage/v1 about the nodes of running and defined processes.
 * It covers where a task sits (first or last user task, special type), the targets for forwarding
 * and for sending back, the user tasks of a definition, instance or task, per-node extension
 * properties, and per-instance handling history. Each endpoint hands its id straight to one of
 * five injected services and returns the result unchanged. Only getFlag and
 * isForwardEndOrForceClosedEvent combine several service answers into a map. No mutable state is
 * kept; the only field besides the services is the configured task-name string.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.manage.ActivityNodeDto;
import cn.syvatec.gtc.workflow.domain.manage.BackNodesDto;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.FormPropertyDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;
import cn.syvatec.gtc.workflow.manage.service.ProcessTaskService;
import cn.syvatec.gtc.workflow.manage.service.TaskBackService;
import cn.syvatec.gtc.workflow.manage.service.TaskHandleService;
import cn.syvatec.gtc.workflow.manage.service.TransmitService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "FlowableNodeController", tags = "流程活动节点")
@RestController
@RequestMapping("manage/v1")
public class FlowableNodeController {

    @Autowired
    private FlowableNodeService flowableNodeService;

    @Autowired
    private TransmitService transmitService;

    @Autowired
    private TaskBackService taskBackService;

    @Autowired
    private ProcessTaskService processTaskService;

    @Autowired
    private TaskHandleService taskHandleService;

    /**
     * Raw comma-separated list of task names from the manage.taskNames property, with the
     * annotation's default used when the property is absent; it is only read by listAllTaskNames,
     * which also accepts full-width commas as separators.
     */
    @Value("${manage.taskNames:受理}")
    private String taskNames;

    /**
     * Combines three independent facts about one task into a single map so the client needs one
     * round trip instead of three.
     */
    @ApiOperation(value="判断是否是最后一个任务节点")
    @GetMapping("/process-nodes/task-iStartOrEnd")
    public Map<String,Boolean> getFlag(@RequestParam("taskId") String taskId) throws Exception{
        // Both position checks run against the same task id, and any exception from the service
        // propagates to the caller.
        Boolean startFlag = flowableNodeService.judgeStartUserTask(taskId);
        Boolean endFlag = flowableNodeService.judgeEndUserTask(taskId);
        Map<String,Boolean> flagMap = new HashMap<>();
        flagMap.put("startFlag",startFlag);
        flagMap.put("endFlag",endFlag);
        // The task record is looked up only to derive specialFlag; it plays no part in the two
        // position flags.
        TaskData taskData = processTaskService.getTaskById(taskId);
        // A missing task yields specialFlag false rather than failing; a found task is special
        // whenever its type code is anything other than 0, for example type 2 gives true and type
        // 0 gives false.
        if (taskData != null && taskData.getTaskType() != 0) {
            flagMap.put("specialFlag", true);
        } else {
            flagMap.put("specialFlag", false);
        }
        // The map always carries exactly the keys startFlag, endFlag and specialFlag.
        return flagMap;
    }

    /**
     * Takes a process instance id, unlike isStartUserTask below, which answers the same question
     * from a task id.
     */
    @ApiOperation(value="判断当前任务是否是首个人工节点")
    @GetMapping("/process-nodes/is-start-task-running")
    public boolean isStartUserTaskRunning(@RequestParam(name = "processInsId") String processInsId) {
        return flowableNodeService.isStartUserTaskRunning(processInsId);
    }

    @ApiOperation(value="判断当前任务是否是首个人工节点")
    @GetMapping("/process-nodes/is-start-task")
    public boolean isStartUserTask(@RequestParam(name = "taskId") String taskId) {
        return flowableNodeService.judgeStartUserTask(taskId);
    }

	@ApiOperation("转发判断是下个节点是否是结束")
	@GetMapping(value = "/process-nodes/forward/is-end-task")
    public boolean isForwardEndEvent(@RequestParam(name = "taskId") String taskId){
        return transmitService.isForwardEndEvent(taskId);
    }

	/**
	 * Two unrelated checks on one task: whether forwarding leads to an end event, and whether the
	 * current node may be force-closed.
	 */
	@ApiOperation("转发判断下个节点是否是结束，以及当前节点是否允许强制办结")
	@GetMapping(value = "/process-nodes/forward/is-end-or-force-closed")
    public Map<String, Boolean> isForwardEndOrForceClosedEvent(@RequestParam("taskId") String taskId) {
        Map<String, Boolean> flagMap = new HashMap<>();
        flagMap.put("isForwardEnd", transmitService.isForwardEndEvent(taskId));
        flagMap.put("isForceEnd", taskHandleService.isAllowEndTask(taskId));
        return flagMap;
    }

    @ApiOperation("获取转发后一个节点类型")
    @GetMapping(value = "/process-nodes/forward/type")
    public String getForwardNodeType(@RequestParam("taskId") String taskId) {
        return transmitService.getForwardNodeType(taskId);
    }

	@ApiOperation("根据任务id获取转发下个节点的方式")
	@GetMapping(value = "/process-nodes/forward/{taskId}/complete-mode")
    public String getCompleteMode(@PathVariable(name = "taskId") String taskId){
        return transmitService.getCompleteMode(taskId);
    }

	@ApiOperation("根据任务id判断是否平台转发验证")
	@GetMapping(value ="/process-nodes/forward/{taskId}/verify")
    public boolean isPlatformVerify(@PathVariable(name = "taskId")String taskId){
        return transmitService.isPlatformVerify(taskId);
    }

	/**
	 * The authenticated principal's name is passed to the service as the acting user; group is
	 * optional and arrives as null when omitted.
	 */
	@ApiOperation("根据任务id获取转发到下个节点列表")
	@GetMapping(value = "/process-nodes/forward/tasks")
    public List<ForwardTaskDto> getForwardUserTasks(Authentication authentication,@RequestParam(name = "taskId") String taskId,@RequestParam(name="group",required = false) String group){
        return transmitService.getNextUserNodes(taskId,group,authentication.getName());
    }

	/**
	 * Same inputs as getForwardUserTasks, but routed to the service variant that leaves out
	 * special task nodes.
	 */
	@ApiOperation("根据任务id获取转发到下个节点列表(保留普通任务节点)")
	@GetMapping(value = "/process-nodes/forward/common-tasks")
    public List<ForwardTaskDto> getForwardUserExcludeSpecialTasks(Authentication authentication,@RequestParam(name = "taskId") String taskId,@RequestParam(name="group",required = false) String group){
        return transmitService.getNextUserNodesExcludeSpecial(taskId,group,authentication.getName());
    }

	/**
	 * Takes a JSON array of task ids and lets the service decide, for the whole batch, whether a
	 * person must pick the forward target; the verdict comes back wrapped in BaseResult.
	 */
	@ApiOperation("根据任务ID列表，判断批量转发是否需要人工选择转发节点")
	@PostMapping(value = "/process-nodes/batch/forward/tasks")
    public BaseResult checkTasksForward(@RequestBody List<String> taskIds) {
        return transmitService.checkTasksForward(taskIds);
    }

	/**
	 * Returns a single node description for the task's current position, not a list.
	 */
	@ApiOperation("根据任务id获取当前节点列表")
	@GetMapping(value = "/process-nodes/current/tasks")
    public ForwardTaskDto getCurrentTask(@RequestParam(name = "taskId") String taskId) {
	    return transmitService.getCurrentUserNode(taskId);
    }

	@ApiOperation("根据任务id获取退回上个节点列表")
	@GetMapping(value = "/process-nodes/back/tasks")
    public List<BackTaskDto> getBackUserTasks(@RequestParam(name = "taskId") String taskId) throws Exception{
        return taskBackService.getBeforeUserTaskForBack(taskId);
    }

    /**
     * Like getBackUserTasks, but the result also carries the process's first node so the caller
     * can offer a return to the start.
     */
    @ApiOperation("根据任务id获取退回上个节点列表以及首节点")
    @GetMapping(value = "/process-nodes/back/tasksWithFirstNode")
    public BackNodesDto getBackUserTasksWithFirstNode(@RequestParam(name = "taskId") String taskId) {
        return taskBackService.getBeforeUserTaskWithFirstNode(taskId);
    }

    @ApiOperation("判读是否允许退回")
    @GetMapping(value = "/process-nodes/back/isAllow/{taskId}")
    BaseResult isAllowBack(@PathVariable(name = "taskId") String taskId) throws Exception {
        // Asks the service about sending back with its second argument fixed to false.
        return taskBackService.isAllowBack(taskId,false);
    }

    /**
     * Fetch-back permission is checked by a separate service method from send-back permission.
     */
    @ApiOperation("判读是否允许取回")
    @GetMapping(value = "/process-nodes/fetchBack/isAllow/{taskId}")
    BaseResult isAllowFetchBack(@PathVariable(name = "taskId") String taskId) throws Exception {
        return taskBackService.isAllowFetchBack(taskId);
    }

	/**
	 * The next three endpoints list the same kind of user-task data, each starting from a
	 * different key: definition key, definition id or process instance id.
	 */
	@ApiOperation("根据流程定义Key获取流程定义的所有人工节点")
	@GetMapping(value = "/process-nodes/definition-key/user-tasks")
    public List<UserTaskDto> getAllUserTaskByProcDefKey(@RequestParam(name = "processDefKey") String processDefKey){
        return flowableNodeService.getAllUserTaskByProcDefKey(processDefKey);
    }

	@ApiOperation("根据流程定义id获取流程定义的所有任务节点")
	@GetMapping(value = "/process-nodes/definition-id/user-tasks")
    public List<UserTaskDto> getAllUserTaskByProcDefId(@RequestParam(name ="processDefinitionId") String processDefinitionId){
        return flowableNodeService.getAllUserTaskByProcDefId(processDefinitionId);
    }

	@ApiOperation("根据流程实例id获取流程定义的所有任务节点")
	@GetMapping(value = "/process-nodes/process-ins-id/user-tasks")
    public List<UserTaskDto> getAllUserTaskByProcInsId(@RequestParam(name = "processInstanceId") String processInstanceId)throws Exception{
        return flowableNodeService.getAllUserTaskByProcInsId(processInstanceId);
    }

	/**
	 * Current, previous and next user tasks are all resolved from the instance id by the service;
	 * the controller adds no filtering.
	 */
	@ApiOperation("根据流程实例id获取流程定义的当前任务节点")
	@GetMapping(value = "/process-nodes/process-ins-id/current-user-tasks")
    public List<UserTaskDto> getCurrentUserTaskByProcInsId(@RequestParam(name = "processInstanceId") String processInstanceId)throws Exception{
        return flowableNodeService.getCurrentUserTaskByProcInsId(processInstanceId);
    }

	@ApiOperation("根据流程实例id获取流程定义的上一个任务节点")
	@GetMapping(value = "/process-nodes/process-ins-id/before-user-tasks")
    public List<UserTaskDto> getBeforeUserTaskByProcInsId(@RequestParam(name = "processInstanceId") String processInstanceId)throws Exception{
        return flowableNodeService.getBeforeUserTaskByProcInsId(processInstanceId);
    }

	@ApiOperation("根据流程实例id获取流程定义的下一个任务节点")
	@GetMapping(value = "/process-nodes/process-ins-id/next-user-tasks")
    public List<UserTaskDto> getNextUserTaskByProcInsId(@RequestParam(name = "processInstanceId") String processInstanceId)throws Exception{
        return flowableNodeService.getNextUserTaskByProcInsId(processInstanceId);
    }

	/**
	 * Task-id counterparts of the instance-based lookups above.
	 */
	@ApiOperation("根据任务id获取流程定义的所有任务节点")
	@GetMapping(value = "/process-nodes/task/user-tasks")
    public List<UserTaskDto> getAllUserTaskByTaskId(@RequestParam(name = "taskId") String taskId)throws Exception{
        return flowableNodeService.getAllUserTaskByTaskId(taskId);
    }

	@ApiOperation("根据任务id获取流程定义的下个任务节点")
	@GetMapping(value = "/process-nodes/task/next-user-tasks")
    public List<UserTaskDto> getNextUserTaskByTaskId(@RequestParam(name = "taskId") String taskId)throws Exception{
        return flowableNodeService.getNextUserTaskByTaskId(taskId);
    }

	/**
	 * Reads the extension properties declared on the task's node, not runtime variables set on the
	 * task.
	 */
	@ApiOperation("根据任务id获取当前节点的扩展属性")
	@GetMapping(value = "/process-nodes/{taskId}/local-variable")
    public List<FormPropertyDto> getLocalvariableBpmnModel(@PathVariable(name = "taskId") String taskId)throws Exception{
        return flowableNodeService.getLocalvariableBpmnModel(taskId);
    }

    @ApiOperation("获取所有配置的任务节点列表")
    @GetMapping("/process-nodes/task/name")
    public Collection<String> listAllTaskNames(){
        // Full-width commas are first turned into ASCII ones, then split into an insertion-ordered
        // set that drops duplicates without trimming spaces; for example "A，B,A" becomes {A, B},
        // while "A, B" keeps " B" with its leading space.
        return StringUtils.commaDelimitedListToSet(taskNames.replace("，",","));
    }

    /**
     * The path variable is a process instance id, and the service returns one entry per activity
     * node with its handling details.
     */
    @ApiOperation("根据流程实例Id获取节点的办理信息")
    @GetMapping(value = "/process-nodes/{processInstanceId}/activity-Forward")
    public List<ActivityNodeDto> findActivityNodeList(@PathVariable(name = "processInstanceId") String processInstanceId)throws Exception{
        return flowableNodeService.findActivityNodeList(processInstanceId);
    }
}
