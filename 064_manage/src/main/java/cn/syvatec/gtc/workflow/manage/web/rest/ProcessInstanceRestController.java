/*
 * Serves manage/v1 endpoints that act on running process instances: reading, writing and deleting
 * execution variables, jumping a task to another node, setting a priority and fetching an instance
 * by id. Variable calls go to ProcessOtherService, the node jump to TaskHandleService, priority to
 * ProcessCoreService and instance lookup to ProcessInsService. Only the priority handler catches
 * errors and turns them into a JSON status string; every other handler lets exceptions propagate.
 */
package cn.syvatec.gtc.workflow.manage.web.rest;

import cn.syvatec.gtc.workflow.domain.manage.ProcessInstanceData;
import cn.syvatec.gtc.workflow.manage.service.ProcessCoreService;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsService;
import cn.syvatec.gtc.workflow.manage.service.ProcessOtherService;
import cn.syvatec.gtc.workflow.manage.service.TaskHandleService;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ProcessDefinitionRestController", tags = {"流程实例以及流程属性相关接口"})
@RestController
@RequestMapping(value = {"manage/v1"})
public class ProcessInstanceRestController {
    // Used only by setProcessPriority, to record the failure it swallows.
    private static final Logger logger= LoggerFactory.getLogger(ProcessInstanceRestController.class);


    @Autowired
    private ProcessOtherService processOtherService;

    @Autowired
    private ProcessCoreService processCoreService;

    @Autowired
    private ProcessInsService processInsService;

    @Autowired
    private TaskHandleService taskHandleService;


    @ApiOperation(value = "创建流程变量，设置变量值")
    @RequestMapping(value = {"/process-instances/{executionId}/{variableName}/{variableValue}/variable"},method = RequestMethod.POST)
    public void createOrUpdateVariable(@PathVariable("executionId") String executionId,@PathVariable("variableName") String variableName,@PathVariable("variableValue") Object variableValue) throws Exception{
        processOtherService.createOrUpdateVariable(executionId,variableName,variableValue);
    }

    @ApiOperation(value = "根据executionId和variableName获取variable对象")
    @RequestMapping(value = {"/process-instances/{executionId}/{variableName}/variable"},method = RequestMethod.GET)
    @ResponseBody
    public Object getVariable(@PathVariable("executionId") String executionId,@PathVariable("variableName") String variableName)throws Exception{
        return processOtherService.getVariable(executionId,variableName);
    }

    @ApiOperation(value = "根据执行实例id获取所有variables对象")
    @RequestMapping(value = {"/process-instances/{executionId}/variables"},method = RequestMethod.GET)
    @ResponseBody
    public Map getVariables(@PathVariable("executionId") String executionId) throws Exception{
        return processOtherService.getVariables(executionId);
    }

    @ApiOperation(value = "根据执行实例id和变量名称删除流程变量")
    @RequestMapping(value = {"/process-instances/{executionId}/{variableName}"},method = RequestMethod.DELETE)
    public void deleteVariable(@PathVariable("executionId") String executionId,@PathVariable("variableName") String variableName)throws  Exception{
         processOtherService.deleteVariable(executionId,variableName);
    }
    @ApiOperation(value = "根据任务id和目标节点id任意跳转流程节点")
    @RequestMapping(value = {"/process-instances/{taskId}/{targetNodeId}/arbitrary-node-jump"},method = RequestMethod.POST)
    public void arbitraryNodeJump(@PathVariable("taskId") String taskId,@PathVariable("targetNodeId") String targetNodeId)throws Exception{
        taskHandleService.arbitraryNodeJump(taskId,targetNodeId);
    }

    @ApiOperation(value = "设置流程优先级")
    @RequestMapping(value = {"/process-instances/{taskId}/{priority}/priority-set"},method = RequestMethod.POST)
    public String setProcessPriority(@PathVariable("taskId") String taskId,@PathVariable("priority") int priority)throws Exception{
        // Placeholder that the serialized map below always overwrites.
        String jsonData = "{}";
        // Failure defaults, which stay in place unless setPriority returns normally.
        String result = "false";
        String message = "设置失败！";

        try{
            processCoreService.setPriority(taskId,priority);
            result = "true";
            message = "设置成功！";
        }catch (Exception e){
            // The exception is logged at info level and swallowed, so the caller still gets a
            // normal response and must read the result field to detect failure.
            logger.info(e.getMessage(), e);
        }

        Map map =new HashMap();
        map.put("result",result);
        map.put("message",message);
        // For example, a successful call yields a JSON object whose result is the string "true",
        // not a boolean, and whose message is the success text.
        jsonData = JSON.toJSONString(map);

        // The return type is String, so this JSON text is written out as the body as is rather
        // than being serialized again.
        return jsonData;
    }

    @ApiOperation(value = "根据流程实例id获取流程实例")
    @RequestMapping(value = {"/process-instances/{processInstanceId}/processInstance"},method = RequestMethod.GET)
    public ProcessInstanceData getProcessInstance(@PathVariable("processInstanceId") String processInstanceId)throws Exception{
        // Exceptions from the lookup propagate, and no fallback object is built here.
        return processInsService.findProcessInstanceDataByProcInsId(processInstanceId);
    }
}
