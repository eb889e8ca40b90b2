/*
 * Starts process instances for the session user, adds countersign tasks, jumps a task to any node,
 * sets priority and reads an instance, mostly through ProcessInstanceClient. Both start endpoints
 * take the starter's id from the inherited getUser(), cast to FlowableUser, and return null when
 * there is no session user. The countersign endpoint turns the client's numeric status into a
 * BaseResult with a code and message, and catches exceptions into that result. Two GET endpoints
 * return ModelAndView objects naming page templates.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.workflow.clients.manage.ProcessInstanceClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.manage.CountersignTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInstanceData;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;
import cn.syvatec.gtc.workflow.ui.builder.BaseResultBuilder;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.manage.StartUpProcessVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * 功能及描述: 流程实例
 */
@RestController
@RequestMapping("/ui/v1/")
public class ProcessInstanceController extends SessionUserUtils {

    /**
     * Backs every endpoint here except the two that name page templates.
     */
    @Autowired
    ProcessInstanceClient processInstanceClient;

    @Autowired
    ProcessTaskClient processTaskClient;

    /**
     * 获取流程列表
     */
    @GetMapping("/processIns")
    @ResponseBody
    public Object getProcessIns() throws Exception {
        // Returns the client's instance list unchanged, typed only as Object.
        return processInstanceClient.contentpagelist();
    }

    /**
     * 初始化任务列表
     */
    @GetMapping("/openProcessIns")
    public Object listView(Model model) {
        // Names the template page/process/list and attaches no model data.
        return new ModelAndView("page/process/list");
    }

    /**
     * 流程部署列表
     */
    @GetMapping("/processDeploy")
    public Object processDeploy(Model model) {
        // Names the template page/process/processDeployList and attaches no model data.
        return new ModelAndView("page/process/processDeployList");
    }

    /**
     * 启动流程
     *
     * @param startUpProcessVo 启动流程传参
     */
    @PostMapping("/process-instances/startUp")
    public TaskData startUpProcessInstance(@RequestBody StartUpProcessVo startUpProcessVo) {
        // Stays null when the body or the session user is missing, so the caller gets an empty
        // response instead of an error.
        TaskData taskData = null;
        // The cast assumes the session user is a FlowableUser; any other type would throw
        // ClassCastException here.
        FlowableUser user = (FlowableUser) getUser();

        if (startUpProcessVo != null && user != null) {
            // The starter id always comes from the session, never from the request body; the
            // remaining values are copied from the VO in the order the client expects.
            taskData = processInstanceClient.startUpProcess(startUpProcessVo.getProcessKey(), user.getId(), startUpProcessVo.getWorkDayId(),
                    startUpProcessVo.getProcessInstanceName(),startUpProcessVo.getPriority(), startUpProcessVo.getCategory(),
                    startUpProcessVo.getDepartment(), startUpProcessVo.getProcDueLimt(), startUpProcessVo.getIsPriority(), startUpProcessVo.getDesc());
        }

        return taskData;
    }

    /**
     * 直接启动流程
     *
     * @param processDefKey 流程定义key
     * @return TaskData
     */
    @PostMapping("/process-instances/direct-startUp")
    public TaskData directStartProcessInstance(@RequestParam(value = "processDefKey") String processDefKey){
        try{
            FlowableUser user = (FlowableUser) getUser();
            // With no session user, the method returns null without calling the client.
            if(user == null){
                return null;
            }
            // The last two client arguments are passed as null.
            return processInstanceClient.directStartProcessInstance(processDefKey, user.getId(), null, null);
        }catch (Exception e){
            // When a Feign call wraps a GtFeignException, that cause is rethrown, so the original
            // Feign error reaches the caller instead of the wrapper.
            if(e.getCause() instanceof GtFeignException){
                throw (GtFeignException) e.getCause();
            }else{
                // This compiles without a throws clause because the try block can only throw
                // unchecked exceptions, and Java's precise rethrow keeps that type.
                throw e;
            }
        }
    }

    /**
     * 流程实例加签
     *
     * @param countersignTaskDtoList 加签任务请求参数
     * @return BaseResult
     */
    @PostMapping("/process-instances/proInsEdit")
    public BaseResult processInstanceEdit(@RequestBody List<CountersignTaskDto> countersignTaskDtoList){
        BaseResult result = new BaseResult();
        try {
            // The client reports its status as a number: 0 leaves the result as constructed, 2
            // means the node was already countersigned, and any other value counts as failure.
            int res = processInstanceClient.processInstanceEdit(countersignTaskDtoList);
            if (res != 0) {
                // For example, res = 2 gives a WARNING code with the already-countersigned message
                // rather than a failure.
                if(res == 2){
                    result.setCode(BaseResultCode.WARNING.intValue())
                            .setMsg("当前节点已加签过，不能再加签！");
                }else{
                    result.setCode(BaseResultCode.FAILURE.intValue())
                            .setMsg("加签失败！");
                }
            }
        } catch (Exception e) {
           // Any exception is written into the result by BaseResultBuilder, so this endpoint
           // always answers with a BaseResult instead of propagating the error.
           BaseResultBuilder.errorBuild(result, e);
        }
        return result;
    }

    /**
     * 任意节点跳转
     *
     * @param taskId 当前环节任务ID
     * @param targetNodeId 目标环节ID
     */

    @PostMapping("/process-instances/{taskId}/{targetNodeId}/arbitrary-node-jump")
    public void arbitraryNodeJump(@PathVariable("taskId") String taskId, @PathVariable("targetNodeId") String targetNodeId){
        // Returns nothing; any exception from the client propagates to the caller.
        processInstanceClient.arbitraryNodeJump(taskId, targetNodeId);
    }

    @PostMapping("/process-instances/{taskId}/{priority}/priority-set")
    public String setProcessPriority(@PathVariable("taskId") String taskId, @PathVariable("priority") int priority) {
        return processInstanceClient.setProcessPriority(taskId, priority);
    }

    @PostMapping("/process-instances/{processInstanceId}/processInstance")
    public ProcessInstanceData getProcessInstance(@PathVariable("processInstanceId") String processInstanceId) {
        // Only reads the instance, even though it is mapped to POST.
        return processInstanceClient.getProcessInstance(processInstanceId);
    }
}
