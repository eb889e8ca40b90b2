/*
 * Queries node and user-task data from bpm-manage through a Feign proxy; every method is a GET
 * whose ids go into the path or the query string and whose JSON reply is decoded into the declared
 * return type. Lookups come in families keyed by process definition id, definition key, process
 * instance id or task id, and return user-task, back-task, forward-task or form-property lists,
 * flag maps or yes-or-no checks. The proxy keeps no state, so calls may come in any order. The
 * contextId keeps this bean apart from the other clients that share the bpm-manage name.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.manage.ActivityNodeDto;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.FormPropertyDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;
import java.util.List;
import java.util.Map;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-manage (FlowableNodeController).
 */
@FeignClient(name = "bpm-manage", contextId = "flowableNodeClient")
public interface FlowableNodeClient {

    /**
     * Unlike the sibling instance lookups, the process instance id travels here as a path segment
     * rather than as the processInstanceId query parameter.
     */
    @GetMapping(value = "/manage/v1/process-nodes/{processInstanceId}/activity-Forward")
    List<ActivityNodeDto> findActivityNodeList(@PathVariable(name = "processInstanceId") String processInstanceId);

    /**
     * Sent as ?processDefinitionId=...; the key-based variant below uses the parameter name
     * processDefKey instead, so the two calls are not interchangeable.
     */
    @GetMapping(value = "/manage/v1/process-nodes/definition-id/user-tasks")
    List<UserTaskDto> getAllUserTaskByProcDefId(@RequestParam(name ="processDefinitionId") String processDefinitionId);

    @GetMapping(value = "/manage/v1/process-nodes/definition-key/user-tasks")
    List<UserTaskDto> getAllUserTaskByProcDefKey(@RequestParam(name = "processDefKey") String processDefKey);

    @GetMapping(value = "/manage/v1/process-nodes/process-ins-id/user-tasks")
    List<UserTaskDto> getAllUserTaskByProcInsId(@RequestParam(name = "processInstanceId") String processInstanceId);

    @GetMapping(value = "/manage/v1/process-nodes/task/user-tasks")
    List<UserTaskDto> getAllUserTaskByTaskId(@RequestParam(name = "taskId") String taskId);

    @GetMapping(value = "/manage/v1/process-nodes/back/tasks")
    List<BackTaskDto> getBackUserTasks(@RequestParam(name = "taskId") String taskId);

    @GetMapping(value = "/manage/v1/process-nodes/process-ins-id/before-user-tasks")
    List<UserTaskDto> getBeforeUserTaskByProcInsId(@RequestParam(name = "processInstanceId") String processInstanceId);

    /**
     * The reply body is returned as a plain string rather than a decoded object.
     */
    @GetMapping(value = "/manage/v1/process-nodes/forward/{taskId}/complete-mode")
    String getCompleteMode(@PathVariable(name = "taskId") String taskId);

    @GetMapping(value = "/manage/v1/process-nodes/current/tasks")
    ForwardTaskDto getCurrentTask(@RequestParam(name = "taskId") String taskId);

    @GetMapping(value = "/manage/v1/process-nodes/process-ins-id/current-user-tasks")
    List<UserTaskDto> getCurrentUserTaskByProcInsId(@RequestParam(name = "processInstanceId") String processInstanceId);

    /**
     * The reply is decoded as a map from string keys to Boolean values; which keys appear is
     * decided by the remote side.
     */
    @GetMapping(value = "/manage/v1/process-nodes/task-iStartOrEnd")
    Map<String,Boolean> getFlag(@RequestParam("taskId") String taskId);

    @GetMapping(value = "/manage/v1/process-nodes/forward/type")
    String getForwardNodeType(@RequestParam("taskId") String taskId);

    /**
     * group is optional, and when it is null Feign leaves it out of the query string, so only
     * taskId is sent. This takes the same parameters as getForwardUserTasks and differs from it
     * only in the path.
     */
    @GetMapping(value = "/manage/v1/process-nodes/forward/common-tasks")
    List<ForwardTaskDto> getForwardUserExcludeSpecialTasks(@RequestParam(name = "taskId") String taskId, @RequestParam(name="group",required = false) String group);

    @GetMapping(value = "/manage/v1/process-nodes/forward/tasks")
    List<ForwardTaskDto> getForwardUserTasks(@RequestParam(name = "taskId") String taskId, @RequestParam(name="group",required = false) String group);

    @GetMapping(value = "/manage/v1/process-nodes/{taskId}/local-variable")
    List<FormPropertyDto> getLocalvariableBpmnModel(@PathVariable(name = "taskId") String taskId);

    @GetMapping(value = "/manage/v1/process-nodes/process-ins-id/next-user-tasks")
    List<UserTaskDto> getNextUserTaskByProcInsId(@RequestParam(name = "processInstanceId") String processInstanceId);

    @GetMapping(value = "/manage/v1/process-nodes/task/next-user-tasks")
    List<UserTaskDto> getNextUserTaskByTaskId(@RequestParam(name = "taskId") String taskId);

    /**
     * The verdict comes back wrapped in BaseResult rather than as a bare boolean, unlike
     * isForwardEndEvent.
     */
    @GetMapping(value = "/manage/v1/process-nodes/back/isAllow/{taskId}")
    BaseResult isAllowBack(@PathVariable(name = "taskId") String taskId);

    @GetMapping(value = "/manage/v1/process-nodes/fetchBack/isAllow/{taskId}")
    BaseResult isAllowFetchBack(@PathVariable(name = "taskId") String taskId);

    @GetMapping(value = "/manage/v1/process-nodes/forward/is-end-task")
    boolean isForwardEndEvent(@RequestParam(name = "taskId") String taskId);

    /**
     * Answers with a string-to-Boolean map, whereas isForwardEndEvent answers with a single
     * boolean; the map keys are decided by the remote side.
     */
    @GetMapping(value = "/manage/v1/process-nodes/forward/is-end-or-force-closed")
    Map<String, Boolean> isForwardEndOrForceClosedEvent(@RequestParam("taskId") String taskId);
}
