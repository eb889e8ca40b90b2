/*
 * Exposes simple workflow operations as REST calls under /manage/v1: starting a process by
 * definition key, listing, transferring, ending and sending back tasks, and reading history.
 * Almost every endpoint passes its path and body values straight to ProcessOtherService; only the
 * activity-history endpoint queries Flowable's HistoryService directly. Engine objects such as
 * Task and historic process or activity instances are copied into the module's DTOs with BeanUtil
 * before being returned, so the responses carry DTO types rather than engine interfaces.
 */
package cn.syvatec.gtc.workflow.manage.web.rest;

import cn.syvatec.gtc.workflow.domain.manage.BackData;
import cn.syvatec.gtc.workflow.domain.manage.HiActInstData;
import cn.syvatec.gtc.workflow.domain.manage.HiTaskInstDetail;
import cn.syvatec.gtc.workflow.domain.manage.HistoricProcessInstance;
import cn.syvatec.gtc.workflow.domain.manage.RuTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TransferData;
import cn.syvatec.gtc.workflow.manage.service.ProcessOtherService;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.flowable.engine.HistoryService;
import org.flowable.task.api.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "SimpleProcessRestController", tags = "简单流程的相关接口，不涉及表单，超时")
@RestController
@RequestMapping(value = "/manage/v1")
public class SimpleProcessRestController {
    /**
     * 业务接口
     */
    @Autowired
    private ProcessOtherService processOtherService;

    /**
     * Flowable history service, used only by getHistricActivityInstance.
     */
    @Autowired
    private HistoryService historyService;

    @ApiOperation("根据流程定义key、业务key和vars后台创建流程")
    @PostMapping(value = "/simple-process/create-process")
    public String createProcess(@RequestParam("processKey") String processKey
            , @RequestParam("businessKey") String businessKey
            , @RequestBody Map vars) throws Exception {
        // The JSON body arrives as an untyped Map of variables; the response is whatever string
        // the service returns.
        return processOtherService.startProcessInstanceByKey(processKey, businessKey, vars);
    }

    @ApiOperation("根据流程实例id和节点key查询流程实例的任务列表")
    @GetMapping(value = "/simple-process/process-instances/{id}/tasks")
    public List<RuTaskDto> getTaskList(@PathVariable("id") String processInstanceId
            , @RequestParam(value = "taskKey", required = false, defaultValue = "") String taskKey) {
        // An omitted taskKey arrives as an empty string rather than null, so the service always
        // receives a non-null key.
        List<Task> taskList = processOtherService.getTaskList(processInstanceId, taskKey);
        // A null result from the service becomes an empty list, so the JSON response is [] rather
        // than null.
        if (taskList == null) {
            return Collections.emptyList();
        }
        return BeanUtil.copyBeanList(taskList, RuTaskDto.class);
    }

    @ApiOperation("根据任务id和转发信息对象转发流程")
    @PostMapping(value = "/simple-process/tasks/{id}/transfer")
    public void transferProcess(@PathVariable("id") String taskId
            , @RequestBody TransferData data) throws Exception {
        // Only the assignee and the two variable maps are taken from TransferData.
        processOtherService.transferProcess(taskId
                , data.getAssignee()
                , data.getProcessVars()
                , data.getTaskVars());
    }

    @ApiOperation("根据任务ID终止流程")
    @PostMapping(value = "/simple-process/tasks/{id}/end")
    public void endProcessByTaskId(@PathVariable("id") String taskId, @RequestBody TransferData data) throws Exception {
        // Any assignee in TransferData is ignored here; only the process and task variables are
        // passed on.
        processOtherService.endProcess(taskId, data.getProcessVars(), data.getTaskVars());
    }

    @ApiOperation("根据任务查询任务关联流程的businessKey")
    @GetMapping(value = "/simple-process/tasks/{id}/business-key")
    public String findBusinessKeyByTaskId(@PathVariable(name = "id") String taskId) {
        return processOtherService.findBusinessKeyByTaskId(taskId);
    }

    @ApiOperation("根据任务id和退回信息对象退回流程")
    @PostMapping(value = "/simple-process/tasks/{id}/back")
    public void backProcess(@PathVariable("id") String taskId
            , @RequestBody BackData data) throws Exception {
        // BackData supplies parallelBackType alongside the process and task variable maps.
        processOtherService.backProcess(taskId, data.getParallelBackType()
                , data.getProcessVars(), data.getTaskVars());
    }

    @ApiOperation("根据流程实例id和节点key查询任务ID")
    @GetMapping(value = "/simple-process/process-instances/{id}/task-keys/{key}/id")
    public String getTaskId(@PathVariable("id") String processInstanceId
            , @PathVariable("key") String taskKey) {
        return processOtherService.getTaskId(processInstanceId, taskKey);
    }

    @ApiOperation("根据流程的ID获取历史任务及其局部的属性")
    @GetMapping(value = "/simple-process/process-instances/{id}/history-tasks")
    public List<HiTaskInstDetail> getProcessHistory(@PathVariable("id") String processInstanceId) throws Exception {
       return processOtherService.queryProcessHistory(processInstanceId);
    }

    @ApiOperation("根据流程变量分页查询含有特定变量的流程实例")
    @PostMapping(value = "/simple-process/his-process-instances/by-vars/page")
    public Page<HistoricProcessInstance> queryHisProcessByVarsAndPage(@RequestBody Map vars
            , @RequestParam("page") int page, @RequestParam("size") int size) {
        // page is zero-based as in Spring Data, so page=0 with size=20 requests the first twenty
        // instances; the same pageable is also passed to copyBeanPage when building the DTO page.
        Pageable pageable = new PageRequest(page, size);
        return BeanUtil.copyBeanPage(processOtherService.queryHisProcessByVars(vars, pageable), pageable, HistoricProcessInstance.class);
    }

    @ApiOperation("根据流程变量查询含有特定变量的流程实例")
    @PostMapping(value = "/simple-process/his-process-instances/by-vars")
    public List<HistoricProcessInstance> queryHisProcessByVars(@RequestBody Map vars) {
        // Unpaged variant: every instance the service returns is copied.
        return BeanUtil.copyBeanList(processOtherService.queryHisProcessByVars(vars), HistoricProcessInstance.class);
    }

    @ApiOperation("根据流程实例id查询流程实例经过的历史活动")
    @GetMapping(value = "/historic-process/{processInstanceId}/historic-list-activity")
    public List<HiActInstData> getHistricActivityInstance(@PathVariable("processInstanceId") String processInstanceId) {
        // Activities are sorted by start time, earliest first, so the list follows the order in
        // which the instance reached each activity.
        return BeanUtil.copyBeanList(historyService.createHistoricActivityInstanceQuery().processInstanceId(processInstanceId)
                .orderByHistoricActivityInstanceStartTime().asc().list(), HiActInstData.class);
    }
}
