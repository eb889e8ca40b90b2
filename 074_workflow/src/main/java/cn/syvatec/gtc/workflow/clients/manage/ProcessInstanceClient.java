/*
 * Starts, reads and edits process instances in bpm-manage through a Feign proxy, and also lists
 * all process definitions. The start calls send their inputs as query parameters and get back a
 * TaskData. Edits, priority changes and node jumps are POSTs whose effect stays on the remote
 * side. Optional parameters left null are dropped from the query string by Feign.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import org.springframework.web.bind.annotation.GetMapping;
import cn.syvatec.gtc.workflow.domain.manage.CountersignTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInstanceData;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-manage (ProcessInstanceController, ProcessInstanceRestController, ProcessDefinitionRestController).
 */
@FeignClient(name = "bpm-manage", contextId = "processInstanceClient")
public interface ProcessInstanceClient {

    /**
     * This is a void POST, so the reply body is ignored. Under Feign's default error handling,
     * only an error status, raised as an exception, tells the caller that the jump failed.
     */
    @RequestMapping(value = "/manage/v1/process-instances/{taskId}/{targetNodeId}/arbitrary-node-jump", method = RequestMethod.POST)
    void arbitraryNodeJump(@PathVariable("taskId") String taskId, @PathVariable("targetNodeId") String targetNodeId);

    /**
     * Only processDefKey is required; userName, processInstanceName and days may be null and are
     * then left out of the request.
     */
    @PostMapping(value = "/manage/v1/process-instances/direct-startUp")
    TaskData directStartProcessInstance(@RequestParam(name = "processDefKey") String processDefKey, @RequestParam(name = "userName", required = false) String userName, @RequestParam(name = "processInstanceName", required = false) String processInstanceName, @RequestParam(name = "days", required = false) Integer days);

    @RequestMapping(value = "/manage/v1/process-instances/{processInstanceId}/processInstance", method = RequestMethod.GET)
    ProcessInstanceData getProcessInstance(@PathVariable("processInstanceId") String processInstanceId);

    /**
     * Overloaded with the GET below. This form posts a list of CountersignTaskDto as the JSON body
     * and returns an int, while the other sets an instance name through two query parameters and
     * returns nothing.
     */
    @RequestMapping(value = "/manage/v1/process-instances/proInsEdit", method = RequestMethod.POST)
    int processInstanceEdit(@RequestBody List<CountersignTaskDto> countersignTaskDto);

    @RequestMapping(value = "/manage/v1/process-instances/name", method = RequestMethod.GET)
    void processInstanceEdit(@RequestParam(name = "processInstanceId") String processInstanceId, @RequestParam(name = "processInstanceName") String processInstanceName);

    @RequestMapping(value = "/manage/v1/process-instances/{taskId}/{priority}/priority-set", method = RequestMethod.POST)
    String setProcessPriority(@PathVariable("taskId") String taskId, @PathVariable("priority") int priority);

    /**
     * Besides processDefKey and userName, category, department, procDueLimt and isPriority are
     * required. workDayId, processInstanceName, priority and desc are optional and are omitted
     * when null.
     */
    @PostMapping(value = "/manage/v1/process-instances/startUp")
    TaskData startUpProcess(@RequestParam(value = "processDefKey") String processDefKey, @RequestParam(value = "userName") String userName, @RequestParam(value = "workDayId",required = false) String workDayId, @RequestParam(value = "processInstanceName",required = false) String processInstanceName, @RequestParam(value = "priority",required = false) Integer priority, @RequestParam(value = "category") String category, @RequestParam(value = "department") String department, @RequestParam(value = "procDueLimt") Integer procDueLimt, @RequestParam(value = "isPriority") Integer isPriority, @RequestParam(value ="desc",required = false) String desc);

    @GetMapping(value = "/manage/v1/process-definitions/all-procDef")
    List<ProcessDefData> contentpagelist();
}
