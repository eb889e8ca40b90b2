/*
 * Exposes workflow runtime operations under /rest/process-instances, mostly by forwarding
 * parameters to ProcessTestClient and returning its result unchanged. One endpoint first marks a
 * model as full and deploys it through ProcessModelClient, then starts a task from the given
 * definition key.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.dg.client.ProcessTestClient;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessModelClient;
import cn.syvatec.gtc.workflow.domain.define.ModelStatus;

import java.util.List;
import java.util.Map;

import org.flowable.engine.runtime.Execution;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rest/process-instances")
public class ProcessInstanceController {

    @Autowired
    private ProcessTestClient processTestClient;

    @Autowired
    private ProcessModelClient processModelClient;

    /**
     * 查询流程实例下的所有execution
     *
     * @param processInstanceId 流程实例id
     * @return 所有活动execution信息
     */
    @GetMapping(value = "/queryActiveExcution")
    public List<Execution> queryActiveExcution(@RequestParam("processInstanceId") String processInstanceId) {
        return processTestClient.queryActiveExcution(processInstanceId);
    }

    @GetMapping(value = "/queryActiveExcutionByActName")
    public List<String> queryActiveExcutionByActName(@RequestParam("processInstanceId") String processInstanceId, @RequestParam("actName") String actName) {
        return processTestClient.queryActiveExcutionByActName(processInstanceId, actName);
    }

    @GetMapping(value = "/getProcessInsListByDefKey")
    public List<String> getProcessInsListByDefKey(@RequestParam("processDefKey") String processDefKey) {
        return processTestClient.getProcessInsListByDefKey(processDefKey);
    }

    @DeleteMapping(value = "/dropProcessInstance")
    public String dropProcessInstance(@RequestParam("processInstanceId") String processInstanceId, @RequestParam("reason") String reason) {
        // The reason is a required query parameter and is forwarded together with the instance id.
        return processTestClient.dropProcessInstance(processInstanceId, reason);
    }

    @PostMapping(value = "/createNewTask")
    public Map createNewTask(@RequestParam("processDefKey") String processDefKey, @RequestBody Map<String, Object> variables) {
        // The JSON request body is passed on as the variables for the new task.
        return processTestClient.createNewTask(processDefKey, variables);
    }

    @PostMapping(value = "/createNewTaskAuto")
    public Map createNewTaskAuto(@RequestParam("processDefKey") String processDefKey, @RequestParam("processDefId") String processDefId, @RequestBody Map<String, Object> variables) {
        // The steps run in order: save the status with key full, deploy the model, then start by
        // processDefKey. Neither of the first two results is checked, and an exception from either
        // one ends the request before any task is created.
        ModelStatus modelStatus = new ModelStatus();
        // processDefId is used as the model id for both the status record and the deploy call.
        modelStatus.setId(processDefId);
        modelStatus.setModelStatusKey("full");
        modelStatus.setModelCategoryName("完成");
        processModelClient.saveModelStatus(modelStatus);
        processModelClient.deployModel(processDefId);
        return processTestClient.createNewTask(processDefKey, variables);
    }
}
