/*
 * Provides GET and POST endpoints under manage/test for exercising the workflow engine and its
 * integrations by hand. They cover echo and delay checks, fixed JSON replies, RabbitMQ sends,
 * thrown exceptions, and direct calls into Flowable's RuntimeService and TaskService to signal,
 * start, list, delete and claim. Handlers are independent of one another; the only shared state is
 * the injected services and a static logger. The endpoints that start processes take the request
 * body map as process variables, so every key in it becomes a variable of the new instance.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.rabbitmq.RabbitMqSender;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.flowable.engine.ManagementService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.flowable.engine.runtime.Execution;
import org.flowable.engine.runtime.ExecutionQuery;
import org.flowable.engine.runtime.ProcessInstance;
import org.flowable.engine.runtime.ProcessInstanceQuery;
import org.flowable.task.api.Task;
import org.flowable.task.api.TaskQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("manage/test")
public class TestController {

    /**
     * Used only by back-test, to find the user task that comes before a given task.
     */
    @Autowired
    ProcessNodeManager processNodeManager;

    /**
     * Publishes the fixed test maps for process-test and task-test.
     */
    @Autowired
    RabbitMqSender rabbitMqSender;

    /**
     * Flowable runtime API, used for signals, message and key starts, execution and instance
     * queries, and deletion.
     */
    @Autowired
    RuntimeService runtimeService;

    /**
     * Reads the active tasks of an instance in getTasks.
     */
    @Autowired
    TaskService taskService;

    /**
     * Performs the claim in claimTask.
     */
    @Autowired
    TaskManager taskManager;

    @Autowired
    ManagementService managementService;

    /**
     * 日志
     */
    private static final Logger logger = LoggerFactory.getLogger(TestController.class);
    @GetMapping("/test")
    public boolean httpTest(@RequestParam("processInsId") final String processInsId) {
        // Only logs the id at warn level and always answers true, so it checks that the endpoint
        // is reachable and that the parameter binds.
        logger.warn("===========:"+processInsId);
        return true;

    }

    @GetMapping("/time-out")
    public boolean timeOut(@RequestParam("count") int count) throws InterruptedException {
        // Sleeps count times for 100 ms each and, after each pause, logs the time elapsed since
        // the start. A count of 3 holds the request for about 300 ms and logs roughly 100, 200 and
        // 300. A count of zero or below returns at once.
        long startTime = System.currentTimeMillis();
        for (int i = 0;i<count; i++){
            Thread.sleep(100);
            logger.info("===========:"+(System.currentTimeMillis()-startTime));
        }
        return true;
    }

    @GetMapping("/http-forward")
    public String httpForward() {
        String jsonData = "{}";
        String result = "true";
        String message = "http转发成功！";
        Map map = new HashMap();
        map.put("result", result);
        map.put("message", message);
        // The starting "{}" is replaced here. fastjson writes the map, for example
        // {"result":"true","message":"http转发成功！"}, where result is the string "true", not a
        // boolean.
        jsonData = JSON.toJSONString(map);
        logger.info(jsonData);
        return jsonData;

    }
    @GetMapping("/back-test")
    public Object httpForward(@RequestParam("taskId") final String taskId) throws Exception {
       return processNodeManager.getBeforeUserTask(taskId);

    }

    @GetMapping("/process-test")
    public Object sendprocessTset(@RequestParam("taskId") final String taskId){
        Map map = new HashMap<>();
        map.put("result", "123456");
        map.put("message", "hhhhhhh");
        // Sends a fixed two-key map through RabbitMqSender.processSend and answers true once the
        // call returns.
        rabbitMqSender.processSend( map);
        return true;
    }

    @GetMapping("/task-test")
    public Object sendtaskTset(@RequestParam("taskId") final String taskId){
        Map map = new HashMap<>();
        map.put("result", "123456");
        map.put("message", "hhhhhhh");
        // Sends the same fixed payload as process-test, but through taskSend.
        rabbitMqSender.taskSend( map);
        return true;
    }

    @GetMapping("/http-back")
    public String httpBack() {
        String jsonData = "{}";
        String result = "true";
        String message = "http退回成功！";
        Map map = new HashMap();
        map.put("result", result);
        map.put("message", message);
        // Produces the same two-key JSON shape as http-forward, only with a different message.
        jsonData = JSON.toJSONString(map);

        logger.info(jsonData);
        return jsonData;

    }

    @PostMapping("/exption")
    public String postExption() {
        // Throws on every call, so the error response for a POST can be observed; getExption does
        // the same for GET.
        throw new NotFountException("aaa");

    }

    @GetMapping("/exption")
    public String getExption() {
        throw new NotFountException("aaa");

    }

    @RequestMapping(value = "/sendSignal",method = RequestMethod.GET)
    public String  sendSignal(@RequestParam("signalName") String signalName ,@RequestParam(value = "executionId",required = false) String executionId){
        // StringUtils.isEmpty treats both a missing and an empty executionId as absent. With no
        // executionId, Flowable delivers the signal to every execution subscribed to signalName;
        // with one, only that execution receives it.
        if (StringUtils.isEmpty(executionId)) {
            runtimeService.signalEventReceived(signalName);
        }else{

            runtimeService.signalEventReceived(signalName,executionId);
        }
       return "success";
    }

    @RequestMapping(value = "/getIns",method = RequestMethod.GET)
    public String  sendSignal(@RequestParam("id") String id){
        ProcessInstanceQuery processInstanceQuery = runtimeService.createProcessInstanceQuery();
        processInstanceQuery.processInstanceId(id);
                List<ProcessInstance> processInstanceList =  processInstanceQuery.list();
                ExecutionQuery executionQuery1 = runtimeService.createExecutionQuery();
                           List<Execution> executionList =  executionQuery1.list();

                ExecutionQuery executionQuery = runtimeService.createExecutionQuery();

             executionQuery.variableValueEquals("reResultId",id);
                 List<Execution> executionList1 =  executionQuery.list();

        return "success";
    }

    @RequestMapping(value = "/sendMessage",method = RequestMethod.POST)
    public String sendMessage(@RequestParam("messageName") String messageName,@RequestParam("businessKey") String businessKey,@RequestBody Map<String,Object> vars) {
        // A resourceId that is not a String fails this cast with a ClassCastException. A null or
        // empty value yields "fail" before any instance starts.
        String resourceId=(String)vars.get("resourceId");
        if(StringUtils.isEmpty(resourceId)){
            return "fail";
        }
        // Starts an instance of the definition whose message start event matches messageName, with
        // businessKey as its business key and the whole body map, resourceId included, as its
        // variables.
        runtimeService.startProcessInstanceByMessage(messageName, businessKey, vars);
        return "success";
    }

    @RequestMapping(value = "/createNewResourceTask",method = RequestMethod.POST)
    public Map createNewResourceTask(@RequestBody Map<String,Object> variables) {
        // All three values are read from the same map that is later passed as variables, so they
        // also become process variables.
        String resourceId=(String)variables.get("resourceId");
        String taskName=(String)variables.get("taskName");
        String processDefKey=(String)variables.get("processDefKey");

        if(StringUtils.isEmpty(resourceId)){
            // A missing or empty resourceId gives a null response body instead of a map.
            return null;
        }
        ProcessInstance processinstance=runtimeService.startProcessInstanceByKey(processDefKey,variables);
        Map m=new HashMap();
        // Returns only the new instance id, for example {"processInstanceId":"2501"}.
        m.put("processInstanceId",processinstance.getProcessInstanceId());
        System.out.println("create new Task ,Id ="+processinstance.getProcessInstanceId());
        return m;
    }

    @RequestMapping(value = "/queryActiveExcution",method = RequestMethod.GET)
    public List<Execution> queryActiveExcution(@RequestParam("processInstanceId") String processInstanceId) {
        ExecutionQuery executionQuery=runtimeService.createExecutionQuery();
        // The Execution objects are returned as found, for Spring to serialize directly.
        executionQuery.processInstanceId(processInstanceId);
         return executionQuery.list();
    }

    @RequestMapping(value = "/queryActiveExcutionByActName",method = RequestMethod.GET)
    public List<String> queryActiveExcutionByActName(@RequestParam("processInstanceId") String processInstanceId,@RequestParam("actName") String actName) {
        ExecutionQuery executionQuery=runtimeService.createExecutionQuery();
        executionQuery.processInstanceId(processInstanceId);
        // Despite the parameter name, the filter is on signal event subscription name, so only
        // executions of the instance that wait on a signal called actName match; their ids are
        // returned.
        executionQuery.signalEventSubscriptionName(actName);
        List<Execution> executionList=executionQuery.list();
        List idList=new ArrayList();
        for(Execution execution:executionList){
            idList.add(execution.getId());
        }
        return idList;
    }


    @RequestMapping(value = "/getProcessInsListByDefKey",method = RequestMethod.POST)
    public List<String> getProcessInsListByDefKey(@RequestParam("processDefKey") String processDefKey) {
        ProcessInstanceQuery executionQuery=runtimeService.createProcessInstanceQuery();
        // processDefinitionKey matches running instances of every deployed version of the
        // definition. The result is their ids, or an empty list when none are running.
        executionQuery.processDefinitionKey(processDefKey);
        List<ProcessInstance> executionList=executionQuery.list();
        List processInsList=new ArrayList();
        for(ProcessInstance processInstance:executionList){
            processInsList.add(processInstance.getProcessInstanceId());
        }
        return processInsList;
    }
    @RequestMapping(value = "/dropProcessInstance",method = RequestMethod.POST)
    public String dropProcessInstance(@RequestParam("processInstanceId") String processInstanceId,@RequestParam("reason") String reason) {
        // Flowable removes the running instance and records reason as its delete reason; an id
        // with no running instance makes the call throw.
        runtimeService.deleteProcessInstance(processInstanceId,reason);

        return "success";
    }

    @RequestMapping(value = "/createNewTask",method = RequestMethod.POST)
    public Map createNewTask(@RequestParam("processDefKey") String processDefKey,@RequestBody Map<String,Object> variables) {
        // Unlike createNewResourceTask, no variable is required here: the key comes from the query
        // parameter and the whole body is stored as variables.
        ProcessInstance processinstance=runtimeService.startProcessInstanceByKey(processDefKey,variables);
        Map m=new HashMap();
        m.put("processInstanceId",processinstance.getProcessInstanceId());

        return m;
    }
    @RequestMapping(value = "/getTasks",method = RequestMethod.GET)
    public String getTasks(@RequestParam("processInsId") String processInsId) {
        ProcessInstance processInstance= runtimeService.createProcessInstanceQuery().processInstanceId(processInsId).singleResult();
       List<Task> taskList= taskService.createTaskQuery().processInstanceId(processInsId).list();
       // Appends the tasks with no separator between them. Two tasks give "taskId:5
       // name:AtaskId:7  name:B", and no tasks give an empty string.
       StringBuffer stringBuffer=new StringBuffer();
       for (Task task:taskList){
           stringBuffer.append("taskId:").append(task.getId())
           .append("  name:").append(task.getName());
       }


        return stringBuffer.toString();
    }
    @RequestMapping(value = "/claimTask",method = RequestMethod.GET)
    public String claimTask(@RequestParam("taskId") String taskId) {
        // Claims taskId for the fixed user admin, with null as the third argument of
        // TaskManager.claim, and answers success if no exception is thrown.
        taskManager.claim(taskId,"admin",null);

        return "success";
    }


}
