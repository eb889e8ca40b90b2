/*
 * Exposes read-only GET endpoints under manage/v1 for looking up process definitions by user, by
 * process instance, by definition key or across all deployed definitions, plus two lists of
 * strings. Each handler is a one-line pass-through to the injected ProcessDefService. Filtering,
 * versioning and paging rules therefore live in that service, and the controller only binds path
 * and query values.
 */
package cn.syvatec.gtc.workflow.manage.web.rest;

import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.manage.service.ProcessDefService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ProcessDefinitionRestController", tags = {"流程定义相关接口"})
@RestController
@RequestMapping(value = {"manage/v1"})
public class ProcessDefinitionRestController {

    // Field-injected by Spring. Each handler returns this service's result unchanged, so whatever
    // it gives back, including null, becomes the response body.
    @Autowired
    private ProcessDefService processDefService;

    @ApiOperation(value = "根据登录用户id获取所有流程定义page")
    @GetMapping(value = {"/process-definitions/{userId}/list"})
    public Page<ProcessDefData> processDefDataListPage(@PathVariable("userId") String userId,Pageable pageable) {
        return processDefService.findProcessDefDataListPage(userId,pageable);
    }

    @ApiOperation(value = "根据登录用户id获取所有流程定义list")
    @GetMapping(value = {"/process-definitions/{userId}/user-procDef"})
    public List<ProcessDefData> getProcessDefDataByUserId(@PathVariable("userId") String userId) {
        // Takes only the userId path segment, with no Pageable, so the service's whole list is
        // returned in one response.
        return processDefService.selectAllProcessDefListPage(userId);
    }

    @ApiOperation(value = "根据流程实例ID获取流程定义")
    @GetMapping(value = {"/process-definitions/{processInstanceId}/processDefinition"})
    public ProcessDefData getProcessDefData(@PathVariable("processInstanceId") String processInstanceId) throws Exception {
        // Checked exceptions from the service are not caught here and go on to Spring's exception
        // handling.
        return processDefService.findProcessDefDataByProcInsId(processInstanceId);
    }

    @ApiOperation(value = "获取所有已经发布的最新版本的流程定义")
    @GetMapping(value = {"/process-definitions/all-procDef"})
    public List<ProcessDefData> getAllProcessDefData() throws Exception {
        return processDefService.findAllProcessDefEntityByDeploy();
    }

    @ApiOperation(value = "根据流程定义key获取已经发布的新版本的流程定义")
    @GetMapping(value = {"/process-definitions/definition-key"})
    public ProcessDefData getProcessDefByProcessDefKey(@RequestParam("processDefKey") String processDefKey){
        return processDefService.getProcessDefByProcessDefKey(processDefKey);
    }

    @ApiOperation(value = "流程定义各节点流程到期时间列表")
    @GetMapping(value = {"/process-definitions/due-time"})
    public List<String> listProcessDueTime(){
        return processDefService.listProcessDueTime();
    }
    @ApiOperation(value = "获取流程")
    @GetMapping(value = {"/process-definitions/http-task"})
    public List<String>  listHttpTask(@RequestParam("processInsId") String processInsId){
        return processDefService.listHttpTask(processInsId);
    }

}
