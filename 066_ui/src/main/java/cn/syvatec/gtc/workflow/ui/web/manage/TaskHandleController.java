/*
 * Exposes workflow task actions as REST endpoints that each forward to TaskHandleClient. Most
 * actions share one pattern: build a BaseResult, call the client, and mark the result FAILURE with
 * a fixed message when the client returns false. When the call throws,
 * BaseResultBuilder.errorBuild fills the result, so errors come back as a normal response body.
 * The two send-back endpoints and fetch-back also unwrap a GtFeignException cause and report its
 * own message. The read-task, help-task and special-task endpoints break the pattern: they return
 * raw values and let exceptions propagate.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskRoleClient;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;
import cn.syvatec.gtc.workflow.ui.builder.BaseResultBuilder;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;

import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ui/v1")
public class TaskHandleController extends SessionUserUtils {

    @Autowired
    private TaskHandleClient taskHandleClient;

    /**
     * Used only by getRoleUsers; every other endpoint goes through taskHandleClient.
     */
    @Autowired
    private TaskRoleClient taskRoleClient;

    @ApiOperation("删除流程")
    @DeleteMapping("/task-handel/{taskId}")
    public BaseResult taskDelete(@PathVariable("taskId") String taskId) {
        // The result is returned even on failure, so callers must read its code, not the HTTP
        // status, to learn whether the action took effect. A true return leaves it as the
        // constructor built it.
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.deleteTask(taskId);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("删除失败！");
            }
        }catch (Exception e){
            // Any exception, including one from the remote call, is turned into result fields here
            // instead of reaching Spring's error handling.
            BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }

    @ApiOperation("关闭流程实例(强制结束)")
    @PostMapping("/task-handel/{taskId}/finish")
    public BaseResult processEndOfMandatory(@PathVariable("taskId") String taskId){
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.processEndOfMandatory(taskId);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("关闭失败！");
            }
        }catch (Exception e){
            BaseResultBuilder.errorBuild(result, e);
        }

        return result;
    }

    /**
     * deleteReason is optional and is forwarded as null when the query parameter is absent.
     */
    @ApiOperation("流程实例废弃")
    @PostMapping("/task-handel/{processInstanceId}/task-discard")
    public BaseResult taskAbandoned(@PathVariable("processInstanceId") String processInstanceId,
                                    @RequestParam(value = "deleteReason", required = false) String deleteReason){
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.taskAbandoned(processInstanceId,deleteReason);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("废弃失败！");
            }
        }catch (Exception e){
            BaseResultBuilder.errorBuild(result, e);
        }

        return result;
    }

    @ApiOperation("挂起流程")
    @PostMapping("/task-handel/{processInstanceId}/task-suspension")
    public BaseResult taskHang(@PathVariable("processInstanceId") String processInstanceId){
        BaseResult result = new BaseResult();
        try {
            // The second client argument is always null here, so only the process instance id is
            // supplied.
            boolean res = taskHandleClient.taskHang(processInstanceId, null);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("挂起失败！");
            }
        }catch (Exception e){
            BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }

    @ApiOperation("激活流程")
    @PostMapping("/task-handel/{processInstanceId}/task-activate")
    public BaseResult taskActivation(@PathVariable("processInstanceId") String processInstanceId){
        BaseResult result = new BaseResult();
        try {
            // Like taskHang, this passes only the process instance id and a null second argument.
            boolean res = taskHandleClient.taskActivation(processInstanceId, null);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("激活失败！");
            }
        }catch (Exception e){
            BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }

    @ApiOperation("任务锁定")
    @PostMapping("/task-handel/{taskId}/locked")
    public BaseResult taskLock(Authentication authentication, @PathVariable("taskId") String taskId) {
        BaseResult result = new BaseResult();
        try {
            // The lock holder is the authenticated user's name. If no Authentication is supplied,
            // the NullPointerException from getName is caught below and reported through
            // errorBuild rather than with a validation message.
            boolean res = taskHandleClient.taskLock(taskId, authentication.getName());
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("锁定失败！");
            }
        }catch (Exception e){
            BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }

    @ApiOperation("任务解除")
    @PostMapping("/task-handel/{taskId}/unlocked")
    public BaseResult taskUnLock(@PathVariable("taskId") String taskId) {
        BaseResult result = new BaseResult();
        try {
            // Unlocking passes only the task id; no user is sent, unlike taskLock.
            boolean res = taskHandleClient.taskUnLock(taskId);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("解锁失败！");
            }
        }catch (Exception e){
            BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }

    @ApiOperation("委托代理")
    @PostMapping("/task-handel/{taskId}/delegation")
    public BaseResult taskDelegationAndAgency(@PathVariable("taskId") String taskId, @RequestParam("username") String username) {
        BaseResult result = new BaseResult();
        try {
            // The delegate is taken from the required username query parameter, not from the
            // session user.
            boolean res = taskHandleClient.taskDelegation(taskId, username);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("代理失败！");
            }
        } catch (Exception e) {
            BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }

    @ApiOperation("任务认领")
    @PostMapping("/task-handel/claim")
    public BaseResult taskClaim(Authentication authentication, @RequestBody List<String> taskIds) {
        BaseResult result = new BaseResult();
        // This check runs before the try block, so a claim without a named user returns FAILURE
        // with its own message and never calls the client.
        if(authentication ==null || StringUtils.isBlank(authentication.getName())){
            return result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("未发现认领人员！");
        }
        try {
            // All task ids in the body go in one call, so the single boolean covers the whole
            // batch and the result carries no per-task outcome.
            boolean res = taskHandleClient.taskClaim(authentication.getName(),taskIds);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("认领失败！");
            }
        }catch (Exception e){
            BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }

    @ApiOperation("执行转发活动任务")
    @PostMapping("/task-handel/forward/complete")
    public BaseResult complete(@RequestBody List<ForwardTaskDto> forwardTaskDtos){
        BaseResult result = new BaseResult();
        try {
            // The whole list of forward instructions is sent in one call and judged by one
            // boolean.
            boolean res = taskHandleClient.complete(forwardTaskDtos);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("转发失败！");
            }
        }catch (Exception e){
            BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }

    @ApiOperation("执行退回活动任务")
    @PostMapping("/task-handel/back/complete")
    public BaseResult back(@RequestBody List<BackTaskDto> backTaskDtos){
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.back(backTaskDtos);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("退回失败！");
            }
        }catch (Exception e){
            // When the exception wraps a GtFeignException, its message is passed to the caller
            // unchanged, so a reason raised by the remote service reaches the UI. Other exceptions
            // fall back to errorBuild.
            if(e.getCause() instanceof GtFeignException){
                GtFeignException exception=(GtFeignException)e.getCause();
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg(exception.getMessage());
            } else {
                BaseResultBuilder.errorBuild(result, e);
            }
        }
        return result;
    }

    /**
     * Overloads back with a single BackTaskDto instead of a list. Spring tells the two apart by
     * their routes, and Java by their parameter types.
     */
    @ApiOperation("执行退回首节点活动任务")
    @PostMapping("/task-handel/back-to-first/complete")
    public BaseResult back(@RequestBody BackTaskDto backTaskDto){
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.backToFirst(backTaskDto);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("退回失败！");
            }
        }catch (Exception e){
            if(e.getCause() instanceof GtFeignException){
                GtFeignException exception=(GtFeignException)e.getCause();
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg(exception.getMessage());
            } else {
                BaseResultBuilder.errorBuild(result, e);
            }
        }
        return result;
    }

    /**
     * Uses the same GtFeignException unwrapping as the two back endpoints.
     */
    @ApiOperation("执行取回活动任务")
    @PostMapping("/task-handel/fetchBack/complete/{taskId}")
    public BaseResult fetchBack(@PathVariable(name = "taskId") String taskId){
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.fetchBack(taskId);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("取回失败！");
            }
        }catch (Exception e){
            if(e.getCause() instanceof GtFeignException){
                GtFeignException exception=(GtFeignException)e.getCause();
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg(exception.getMessage());
            } else {
                BaseResultBuilder.errorBuild(result, e);
            }
        }
        return result;
    }

    /**
     * Takes one ForwardTaskDto, unlike complete, which takes a list.
     */
    @ApiOperation("办结活动任务")
    @PostMapping("/task-handel/forward/end")
    public BaseResult processEnd(@RequestBody ForwardTaskDto forwardTaskDto){
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.processEnd(forwardTaskDto);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue())
                        .setMsg("办结失败！");
            }
        }catch (Exception e){
            BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }


    // 加载任务下角色用户列表
    @RequestMapping(value = {"/task-handel/{taskId}/task-roles-users"}, method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    public HashMap<String, Object> getRoleUsers(Model model, @PathVariable(value = "taskId") String taskId) {
       // Returns the client's map as the response body with no BaseResult wrapper.
       return taskRoleClient.getRoleUsers(taskId);
    }


    @ApiOperation("创建阅办任务")
    @PostMapping("/task-handel/read-tasks")
    public boolean addReadTask(@RequestParam("taskId") String taskId
            , @RequestParam("nextActivityId") String nextActivityId, @RequestBody List<String> userNames) throws Exception{
        // Returns true whenever the client call completes. A failure surfaces only as a thrown
        // exception, never as false or as a BaseResult.
        taskHandleClient.addReadTask(taskId, nextActivityId, userNames);
        return true;
    }
    @ApiOperation("创建协办任务")
    @PostMapping("/task-handel/help-tasks")
    public boolean addHelpTask(@RequestParam("taskId") String taskId
            , @RequestParam("nextActivityId") String nextActivityId, @RequestBody List<String> userNames) throws Exception{
        // Same contract as addReadTask: true on return, and exceptions propagate.
        taskHandleClient.addHelpTask(taskId, nextActivityId, userNames);
        return true;
    }
    @ApiOperation("结束传阅任务")
    @PostMapping("/task-handel/special-task/end")
    public boolean endSpecialTask(@RequestParam("taskId") String taskId) throws Exception{
        taskHandleClient.endSpecialTask(taskId);
        return true;
    }
    @ApiOperation("阅办任务转待办任务")
    @PostMapping("/task-handel/read-change-undo")
    public boolean readChangeToUndoTask(@RequestParam("taskId") String taskId) throws Exception{
        // Makes the same endSpecialTask client call as the special-task end endpoint, with the
        // same true-or-throw contract.
        taskHandleClient.endSpecialTask(taskId);
        return true;
    }
    @ApiOperation("获取当前节点下所有的子特殊任务")
    @GetMapping("/task-handel/special-tasks")
    public List<TaskData> queryAllSpecialTaskList(@RequestParam("taskId") String taskId) throws Exception{
        // The client's list is returned directly with no BaseResult wrapper, and exceptions
        // propagate.
        return taskHandleClient.queryAllSpecialTaskList(taskId);
    }
}
