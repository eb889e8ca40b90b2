/*
 * Exposes HTTP endpoints under /manage/v1 that act on workflow tasks and process instances:
 * deleting, force-ending, discarding, suspending and activating processes; locking, delegating and
 * claiming tasks; forwarding, sending back and fetching back; and creating or ending read and help
 * sub-tasks. Each handler does little checking itself and hands the work to TaskHandleService,
 * TransmitService or TaskBackService. Most write handlers also record an operation log through
 * FlowableOpLogService. Single-item handlers request the log entry before calling the service,
 * while batch handlers call the service first and log from the per-item ProcessOptResultDto list
 * it returns. Handlers that need the acting user take it from the Spring Security Authentication
 * or from a username parameter.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.common.ProcessOptResultDto;
import cn.syvatec.gtc.workflow.domain.manage.BackNodesDto;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.enums.task.FlowableOpType;
import cn.syvatec.gtc.workflow.manage.exception.ApiException;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;
import cn.syvatec.gtc.workflow.manage.service.FlowableOpLogService;
import cn.syvatec.gtc.workflow.manage.service.TaskBackService;
import cn.syvatec.gtc.workflow.manage.service.TaskHandleService;
import cn.syvatec.gtc.workflow.manage.service.TransmitService;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 流程任务操作的mvc层
 */
@Api(value = "TaskHandleController", tags = "流程任务操作（转发,退回,挂起,激活）")
@RestController
@RequestMapping("/manage/v1")
public class TaskHandleController {
    private static final Logger logger = LoggerFactory.getLogger(TaskHandleController.class);

    @Autowired
    private FlowableNodeService flowableNodeService;

    @Autowired
    private TransmitService transmitService;

    @Autowired
    private TaskHandleService taskHandleService;

    @Autowired
    private TaskBackService taskBackService;

    /**
     * Used by most write handlers; each call passes a FlowableOpType value so the log records
     * which kind of operation was requested.
     */
    @Autowired
    private FlowableOpLogService flowableOpLogService;
    /**
     * @param taskId 任务id
     * @return boolean
     */
    @ApiOperation("根据任务id删除流程")
    @DeleteMapping(value = "/task-handel/{taskId}")
    public boolean deleteTask(@PathVariable("taskId") String taskId) {
        logger.info("deleteTask taskId:{}", taskId);
        // The log entry is requested before the deletion runs; the third argument is null because
        // this endpoint takes no reason.
        flowableOpLogService.saveLogByTaskId(taskId, FlowableOpType.DELETE.getValue(), null);//删除记录日志
        return taskHandleService.deleteTask(taskId);
    }

    /**
     * @param processInstanceId
     * @return boolean
     */
    @ApiOperation("根据流程实例id删除流程")
    @DeleteMapping(value = "/task-handel/process/{processInstanceId}")
    public boolean deleteProcess(@PathVariable("processInstanceId") String processInstanceId) {
        logger.info("deleteProcess processInstanceId:{}", processInstanceId);
        flowableOpLogService.saveLogByInstanceId(processInstanceId, FlowableOpType.DELETE.getValue());//删除记录日志
        // Same service call as deleteProcessWithReason; the two endpoints differ only in whether a
        // reason reaches the log.
        return taskHandleService.deleteProcess(processInstanceId);
    }
    /**
     * @param processInstanceId
     * @param reason
     * @return boolean
     */
    @ApiOperation("根据流程实例id删除流程")
    @DeleteMapping(value = "/task-handel/process")
    public boolean deleteProcessWithReason(@RequestParam("processInstanceId") String processInstanceId, @RequestParam(value = "reason", required = false) String reason) {
        logger.info("deleteProcessWithReason processInstanceId:{}, reason:{}", processInstanceId, reason);
        flowableOpLogService.saveLogByInstanceId(processInstanceId, FlowableOpType.DELETE.getValue(), reason);//删除记录日志
        // The reason is only written to the log; the deletion itself receives just the instance
        // id.
        return taskHandleService.deleteProcess(processInstanceId);
    }

    /**
     * @param processInstanceId
     * @return boolean
     */
    @ApiOperation("强制删除流程")
    @DeleteMapping(value = "/task-handel/process/force/{processInstanceId}")
    public boolean forceDeleteProcess(@PathVariable("processInstanceId") String processInstanceId) {
        logger.info("forceDeleteProcess processInstanceId:{}", processInstanceId);
        // Logged with the same DELETE type as an ordinary deletion, so the log entry alone does
        // not show that the delete was forced.
        flowableOpLogService.saveLogByInstanceId(processInstanceId, FlowableOpType.DELETE.getValue());//删除记录日志
        return taskHandleService.forceDeleteProcess(processInstanceId);
    }

    /**
     * @param taskId 任务id
     * @return boolean
     */
    @ApiOperation("根据任务id关闭流程(强制结束)")
    @PostMapping(value = "/task-handel/{taskId}/finish")
    public boolean processEndOfMandatory(@PathVariable("taskId") String taskId) {
        // Ending by task id is logged as CLOSE, the same type mandatoryFinishProcess uses for
        // ending by instance id.
        flowableOpLogService.saveLogByTaskId(taskId, FlowableOpType.CLOSE.getValue(), null);//记录日志
        return taskHandleService.processEndOfMandatory(taskId);
    }

    /**
     * 根据流程实例ID强制结束
     *
     * @param processInsId 流程实例ID
     * @return boolean
     */
    @ApiOperation("根据流程实例ID强制结束")
    @PostMapping(value = "/task-handel/process/finish")
    public boolean mandatoryFinishProcess(Authentication authentication, @RequestParam("processInsId") String processInsId, @RequestParam(value = "username", required = false) String username) {
        flowableOpLogService.saveLogByInstanceId(processInsId, FlowableOpType.CLOSE.getValue(), null);//记录日志
        // StringUtils.isEmpty treats both null and an empty string as missing. When username is
        // missing, the authenticated caller is used, so username="" falls back to
        // authentication.getName(). When it is given, the given name is passed to the service.
        if (StringUtils.isEmpty(username)) {
            username = authentication.getName();
        }
        // This logs the authenticated name even when a different username was supplied and used.
        logger.info("mandatoryFinishProcess processInsId:{}, name:{}", processInsId, authentication.getName());
        taskHandleService.mandatoryFinishProcess(processInsId, username);
        // The service result is not inspected. The endpoint always reports true, so failures can
        // only surface as exceptions thrown by the service.
        return true;
    }

    /**
     * @param processInstanceId 流程实例id
     * @return boolean
     */
    @ApiOperation("根据流程实例id废弃流程")
    @PostMapping(value = "/task-handel/{processInstanceId}/task-discard")
    public boolean taskAbandoned(@PathVariable("processInstanceId") String processInstanceId, @RequestParam(value = "deleteReason", required = false) String deleteReason) {
        // A missing or empty deleteReason is replaced by a fixed default, so the service always
        // receives some reason from this handler. The reason is not passed to the operation log.
        if (StringUtil.isEmpty(deleteReason)) {
            deleteReason = "废弃流程";
        }
        flowableOpLogService.saveLogByInstanceId(processInstanceId, FlowableOpType.ABANDONED.getValue());//记录日志
        return taskHandleService.abandonedProcess(processInstanceId, deleteReason);
    }

    /**
     * @param processInstanceId 流程实例id
     * @return boolean
     */
    @ApiOperation("根据流程实例id挂起流程")
    @PostMapping(value = "/task-handel/{processInstanceId}/task-suspension")
    public boolean taskHang(Authentication authentication, @PathVariable("processInstanceId") String processInstanceId, @RequestParam(value = "reason", required = false) String reason) {
        flowableOpLogService.saveLogByInstanceId(processInstanceId, FlowableOpType.HANG.getValue(), reason);//记录日志
        // The same reason goes to both the log and the service, together with the caller's name
        // from the security context.
        return taskHandleService.hangProcess(processInstanceId, reason, authentication.getName());
    }

    /**
     * @param processInsIds
     * @return java.util.List<ProcessOptResultDto>
     */
    @ApiOperation("批量挂起")
    @PostMapping(value = "/task-handel/batch/task-suspension")
    public List<ProcessOptResultDto> batchTaskHang(@RequestBody List<String> processInsIds, @RequestParam(value = "reason", required = false) String reason) {
        // The service runs first because the log is built from its per-instance results. The
        // reason fills the third log argument and the fourth stays null.
        List<ProcessOptResultDto> dtos = taskHandleService.batchTaskHang(processInsIds, reason);
        flowableOpLogService.saveBatchLog(dtos, FlowableOpType.HANG.getValue(), reason, null);//记录日志
        return dtos;
    }

    @ApiOperation("批量激活流程")
    @PostMapping(value = "/task-handel/batch/task-activate")
    public List<ProcessOptResultDto> batchTaskActivation(@RequestBody List<String> processInsIds, @RequestParam(value = "reason", required = false) String reason) {
        // Works like batchTaskHang but with the ACTIVATION type; results are logged only after the
        // service returns them.
        List<ProcessOptResultDto> dtos = taskHandleService.batchTaskActivation(processInsIds, reason);
        flowableOpLogService.saveBatchLog(dtos, FlowableOpType.ACTIVATION.getValue(), reason, null);//记录日志
        return dtos;
    }

    /**
     * @param processInstanceId 流程实例id
     * @return boolean
     */
    @ApiOperation("根据流程实例id激活流程")
    @PostMapping(value = "/task-handel/{processInstanceId}/task-activate")
    public boolean taskActivation(Authentication authentication, @PathVariable("processInstanceId") String processInstanceId, @RequestParam(value = "reason", required = false) String reason) {
        flowableOpLogService.saveLogByInstanceId(processInstanceId, FlowableOpType.ACTIVATION.getValue(), reason);//记录日志
        return taskHandleService.activationProcess(processInstanceId, reason, authentication.getName());
    }

    /**
     * @param taskId
     * @param username
     * @return boolean
     */
    @ApiOperation("根据任务id锁定流程")
    @PostMapping(value = "/task-handel/{taskId}/locked")
    public boolean taskLock(@PathVariable("taskId") String taskId, @RequestParam("username") String username) {
        // Unlike delegation and unlocking, locking writes no operation log entry.
        return taskHandleService.lockTask(taskId, username);
    }


    /**
     * @param taskId
     * @param username
     * @return boolean
     */
    @ApiOperation("根据任务id代理和委托流程办理")
    @PostMapping(value = "/task-handel/{taskId}/delegation")
    public boolean taskDelegation(@PathVariable("taskId") String taskId, @RequestParam("username") String username) {
        flowableOpLogService.saveLogByTaskId(taskId, FlowableOpType.DELEGATION.getValue(), null);//记录日志
        return taskHandleService.taskDelegation(taskId, username);
    }

    /**
     * @param taskId
     * @return boolean
     */
    @ApiOperation("根据任务id解除流程")
    @PostMapping(value = "/task-handel/{taskId}/unlocked")
    public boolean taskUnLock(@PathVariable("taskId") String taskId) {
        // Unlocking is logged under the ENABLED type.
        flowableOpLogService.saveLogByTaskId(taskId, FlowableOpType.ENABLED.getValue(), null);//记录日志
        return taskHandleService.unlockTask(taskId);
    }

    /**
     * @param username
     * @param taskIds
     * @return boolean
     */
    @ApiOperation("认领流程")
    @PostMapping(value = "/task-handel/claim")
    public boolean taskClaim(@RequestParam("username") String username, @RequestBody List<String> taskIds) {
        // The whole id list is handed to the log before the claim is attempted. The batch handlers
        // instead log from the results the service returns.
        flowableOpLogService.saveLogByTaskIds(taskIds, FlowableOpType.CLAIM.getValue());//记录日志
        return taskHandleService.taskClaim(username, taskIds);
    }

    /**
     * @param taskId
     * @return boolean
     */
    @ApiOperation("取消认领流程")
    @PostMapping(value = "/task-handel/unclaim")
    public boolean unClaimTask(@RequestParam("taskId") String taskId) {
        flowableOpLogService.saveLogByTaskId(taskId, FlowableOpType.UNCLAIM.getValue(), null);//记录日志
        return taskHandleService.unClaimTask(taskId);
    }

    @ApiOperation("批量取消认领流程")
    @PostMapping(value = "/task-handel/batch/unclaim")
    public List<ProcessOptResultDto> batchUnClaimTasks(@RequestBody List<String> taskIds) {
        // Unclaim results are logged with neither a reason nor an opinion.
        List<ProcessOptResultDto> dtos = taskHandleService.batchUnClaimTasks(taskIds);
        flowableOpLogService.saveBatchLog(dtos, FlowableOpType.UNCLAIM.getValue(), null, null);
        return dtos;
    }

    /**
     * @param taskId 任务id
     * @return BaseResult
     */
    @ApiOperation("执行转发前验证")
    @PostMapping(value = "/task-handel/forward/verify")
    public BaseResult completeVerify(@RequestParam("taskId") String taskId) {
        // Read-only call with no log entry. It returns the service's BaseResult directly; the API
        // describes it as the check to run before forwarding.
        return transmitService.completeVerify(taskId);
    }

    /**
     * @param processInstanceId 流程实例id
     * @return boolean
     */
    @ApiOperation("自动转发办结")
    @PostMapping(value = "/task-handel/forward/auto-complete")
    public boolean autoComplete(@RequestParam("processInstanceId") String processInstanceId, @RequestParam("username") String username) {
        logger.debug("autoComplete processInstanceId:{},username:{}", processInstanceId, username);
        // Runs the automatic forward-and-finish for an instance without writing any operation log
        // entry.
        return transmitService.autoComplete(processInstanceId, username);
    }

    /**
     * @param forwardTaskDtos 转发任务列表
     * @return boolean
     */
    @ApiOperation("转发流程")
    @PostMapping(value = "/task-handel/forward/complete")
    public boolean complete(@RequestBody List<ForwardTaskDto> forwardTaskDtos) {
        // Only the first DTO's task id and opinion are logged, however many tasks are forwarded.
        // An empty list throws IndexOutOfBoundsException here, before anything is forwarded.
        flowableOpLogService.saveLogByTaskId(forwardTaskDtos.get(0).getTaskId(), FlowableOpType.COMPLETE.getValue(), forwardTaskDtos.get(0).getOpinion());//记录日志
        logger.debug("complete:{}", ObjectMapperUtils.toJson(forwardTaskDtos));
        return transmitService.forwardComplete(forwardTaskDtos);
    }

    /**
     * @param authentication
     * @param taskIds
     * @param forwardTaskDtos
     * @return java.util.List<ProcessOptResultDto>
     */
    @ApiOperation("批量转发流程")
    @PostMapping(value = "/task-handel/batch-forward/complete")
    @Deprecated // 弃用
    public List<ProcessOptResultDto> batchComplete(Authentication authentication, @RequestParam("taskIds") String taskIds, @RequestBody(required = false) List<ForwardTaskDto> forwardTaskDtos) {
        // commaDelimitedListToSet splits on commas and drops duplicates, so taskIds="t1,t2,t1"
        // yields the two ids t1 and t2. The body of forward DTOs is optional and may be null.
        Set<String> taskIdList = StringUtils.commaDelimitedListToSet(taskIds);
        List<ProcessOptResultDto> dtos = transmitService.batchComplete(taskIdList, forwardTaskDtos, authentication.getName());
        flowableOpLogService.saveBatchLog(dtos, FlowableOpType.COMPLETE.getValue(), null, null);//记录日志
        return dtos;
    }

    @ApiOperation("批量转发流程")
    @PostMapping(value = "/task-handel/batch/forward/complete")
    public List<ProcessOptResultDto> batchComplete(Authentication authentication, @RequestParam("taskIds") String taskIds, @RequestParam(value = "opinion", required = false) String opinion, @RequestParam(value = "group", required = false) String group) {
        // Parses the ids the same way as the deprecated overload. Here the forward settings arrive
        // as opinion and group parameters instead of a request body.
        Set<String> taskIdList = StringUtils.commaDelimitedListToSet(taskIds);
        List<ProcessOptResultDto> dtos = transmitService.batchComplete(taskIdList, opinion, group, authentication.getName());
        // The opinion goes in the fourth log argument, where the reason-based batch handlers pass
        // null.
        flowableOpLogService.saveBatchLog(dtos, FlowableOpType.COMPLETE.getValue(), null, opinion);//记录日志
        return dtos;
    }

    /**
     * @param backTaskDtos
     * @return boolean
     */
    @ApiOperation("退回流程")
    @PostMapping(value = "/task-handel/back/complete")
    public boolean back(@RequestBody List<BackTaskDto> backTaskDtos, @RequestParam(value = "mandatory", required = false) Integer mandatory) throws Exception {
        logger.debug("back:{}", JSON.toJSON(backTaskDtos));
        // As in complete, only the first DTO is logged, and an empty list fails at get(0) before
        // the back operation starts.
        flowableOpLogService.saveLogByTaskId(backTaskDtos.get(0).getTaskId(), FlowableOpType.BACK.getValue(), backTaskDtos.get(0).getOpinion());//记录日志
        boolean isMandatory = false;
        // Only the value 1 turns on mandatory back. Null, 0 or any other number leave it false;
        // for example, mandatory=2 gives isMandatory=false.
        if (mandatory != null && mandatory == 1) {
            isMandatory = true;
        }
        return taskBackService.back(backTaskDtos, isMandatory);
    }

    /**
     * @param backTaskDto
     * @return boolean
     */
    @ApiOperation("退回到首节点")
    @PostMapping(value = "/task-handel/back/to-first")
    public boolean backToFirst(@RequestBody BackTaskDto backTaskDto) throws Exception {
        logger.debug("backToFirst:{}", JSON.toJSON(backTaskDto));
        // isBlank rejects null, empty and whitespace-only ids, and this check runs before any log
        // entry is written.
        if (org.apache.commons.lang3.StringUtils.isBlank(backTaskDto.getTaskId())){
            throw new ApiException("taskid参数必传");
        }
        flowableOpLogService.saveLogByTaskId(backTaskDto.getTaskId(), FlowableOpType.BACK.getValue(), backTaskDto.getOpinion());//记录日志
        return taskBackService.backToFirst(backTaskDto);
    }

    /**
     * @param backNodesDto 封装退回节点列表
     * @return boolean
     */
    @ApiOperation("退回流程通用接口")
    @PostMapping(value = "/task-handel/back/general")
    public boolean backForGeneral(@RequestBody BackNodesDto backNodesDto) throws Exception {
        logger.debug("backForGeneral:{}", JSON.toJSON(backNodesDto));
        // Rejects a DTO whose three node lists are all empty before any logging, so one of the
        // branches below finds a non-empty list.
        checkBackNodesDto(backNodesDto);
        // The lists are tried in a fixed priority: first node, then previous nodes, then other
        // nodes, and only the first non-empty list is used. In the first-node case only its first
        // element is sent to backToFirst. The other two cases pass their whole list to back with
        // mandatory off.
        if (CollectionUtils.isNotEmpty(backNodesDto.getFirstNodeList())) {
            flowableOpLogService.saveLogByTaskId(backNodesDto.getFirstNodeList().get(0).getTaskId(), FlowableOpType.BACK.getValue(), backNodesDto.getFirstNodeList().get(0).getOpinion());//记录日志
            return taskBackService.backToFirst(backNodesDto.getFirstNodeList().get(0));
        } else if (CollectionUtils.isNotEmpty(backNodesDto.getPrevNodeList())) {
            flowableOpLogService.saveLogByTaskId(backNodesDto.getPrevNodeList().get(0).getTaskId(), FlowableOpType.BACK.getValue(), backNodesDto.getPrevNodeList().get(0).getOpinion());//记录日志
            return taskBackService.back(backNodesDto.getPrevNodeList(), false);
        } else if (CollectionUtils.isNotEmpty(backNodesDto.getOtherNodeList())) {
            flowableOpLogService.saveLogByTaskId(backNodesDto.getOtherNodeList().get(0).getTaskId(), FlowableOpType.BACK.getValue(), backNodesDto.getOtherNodeList().get(0).getOpinion());//记录日志
            return taskBackService.back(backNodesDto.getOtherNodeList(), false);
        } else {
            throw new ApiException("请选择需要退回的节点");
        }
    }

    /**
     * CollectionUtils.isEmpty counts both null and empty lists as missing. The ApiException stops
     * the request before any service is called.
     */
    private void checkBackNodesDto(BackNodesDto backNodesDto) {
        if (CollectionUtils.isEmpty(backNodesDto.getFirstNodeList())
                && CollectionUtils.isEmpty(backNodesDto.getPrevNodeList()) && CollectionUtils.isEmpty(backNodesDto.getOtherNodeList())) {
            throw new ApiException("请选择需要退回的节点");
        }
    }

    /**
     * @param taskIds
     * @return java.util.List<ProcessOptResultDto>
     */
    @ApiOperation("批量退回流程")
    @PostMapping(value = "/task-handel/batch/back")
    public List<ProcessOptResultDto> batchBack(@RequestBody List<String> taskIds, @RequestParam(value = "opinion", required = false) String opinion) {
        // Back results are logged after the service returns, with the opinion in the fourth log
        // argument.
        List<ProcessOptResultDto> dtos = taskBackService.batchBack(taskIds, opinion);
        flowableOpLogService.saveBatchLog(dtos, FlowableOpType.BACK.getValue(), null, opinion);//记录日志
        return dtos;
    }

    /**
     * @param taskIds
     * @return java.util.List<ProcessOptResultDto>
     */
    @ApiOperation("批量取回流程")
    @PostMapping(value = "/task-handel/batch/fetch-back")
    public List<ProcessOptResultDto> batchFetchBack(@RequestBody List<String> taskIds) {
        // Fetch-back results carry no reason or opinion into the log.
        List<ProcessOptResultDto> dtos = taskBackService.batchFetchBack(taskIds);
        flowableOpLogService.saveBatchLog(dtos, FlowableOpType.FETCH_BACK.getValue(), null, null);//记录日志
        return dtos;
    }

    /**
     * @param taskId 已执行任务id
     * @return boolean
     */
    @ApiOperation("取回流程")
    @PostMapping(value = "/task-handel/fetchBack/complete/{taskId}")
    public boolean fetchBack(@PathVariable(name = "taskId") String taskId) throws Exception {
        // The id belongs to an already executed task, per the parameter description. The log entry
        // is requested before the fetch-back is attempted.
        flowableOpLogService.saveLogByTaskId(taskId, FlowableOpType.FETCH_BACK.getValue(), null);//记录日志
        return taskBackService.fetchBack(taskId);
    }

    /**
     * @param forwardTaskDto 转发任务信息
     * @return boolean
     */
    @ApiOperation("办结流程")
    @PostMapping(value = "/task-handel/forward/end")
    public boolean processEnd(@RequestBody ForwardTaskDto forwardTaskDto) {
        // Finishing the flow is logged as END with a null opinion, whatever opinion the DTO
        // carries.
        flowableOpLogService.saveLogByTaskId(forwardTaskDto.getTaskId(), FlowableOpType.END.getValue(), null);//记录日志
        return transmitService.processEnd(forwardTaskDto);
    }

    @ApiOperation("创建阅办任务")
    @PostMapping(value = "/task-handel/read-tasks")
    public void addReadTask(@RequestParam("taskId") String taskId,
                            @RequestParam("nextActivityId") String nextActivityId,
                            @RequestBody List<String> userNames) throws Exception {
        // Passes the body's user names and the target activity id to the service. Nothing is
        // logged, and the void result means failures show only as exceptions.
        taskHandleService.createReadTask(taskId, nextActivityId, userNames);
    }

    @ApiOperation("创建协办任务")
    @PostMapping(value = "/task-handel/help-tasks")
    public void addHelpTask(@RequestParam("taskId") String taskId,
                            @RequestParam("nextActivityId") String nextActivityId,
                            @RequestBody List<String> userNames) throws Exception {

        // Same inputs as addReadTask, but the work goes to createJoinTask instead of
        // createReadTask.
        taskHandleService.createJoinTask(taskId, nextActivityId, userNames);
    }

    @ApiOperation("结束传阅任务")
    @PostMapping(value = "/task-handel/special-task/end")
    public void endSpecialTask(@RequestParam("taskId") String taskId) throws Exception {
        // Ends the special task identified by taskId; nothing is logged and failures surface only
        // as exceptions.
        taskHandleService.endSpecialTask(taskId);
    }

    @ApiOperation("阅办任务转待办任务")
    @PostMapping(value = "/task-handel/read-change-undo")
    public void readChangeToUndoTask(@RequestParam("taskId") String taskId) throws Exception {
        // The conversion is done by calling endAllSubReadTask on taskId; this handler makes no
        // other call.
        taskHandleService.endAllSubReadTask(taskId);
    }

    @ApiOperation("获取当前节点下所有的子特殊任务")
    @GetMapping(value = "/task-handel/special-tasks")
    public List<TaskData> queryAllSpecialTaskList(@RequestParam("taskId") String taskId) throws Exception {
        // Query only: returns the service's TaskData list for the task without writing any log
        // entry.
        return taskHandleService.queryAllSpecialTaskList(taskId);
    }

}
