/*
 * Declares a Spring Cloud OpenFeign client for the "bpm-manage" service under "manage/test", used
 * to inspect and control workflow process instances. Each method maps to one HTTP endpoint. Ids,
 * keys and names travel as query parameters, and only createNewTask also sends a request body.
 * Callers inject the interface and OpenFeign supplies the HTTP implementation.
 */
package cn.syvatec.gtc.dg.client;

import java.util.List;
import java.util.Map;

import org.flowable.engine.runtime.Execution;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("bpm-manage")
@RequestMapping("manage/test")
public interface ProcessTestClient {
    @RequestMapping(value = "/queryActiveExcution",method = RequestMethod.GET)
    List<Execution> queryActiveExcution(@RequestParam("processInstanceId") String processInstanceId);
    /**
     * Both the instance id and the activity name must be given, since each is a required request
     * parameter.
     */
    @RequestMapping(value = "/queryActiveExcutionByActName",method = RequestMethod.GET)
    List<String> queryActiveExcutionByActName(@RequestParam("processInstanceId") String processInstanceId, @RequestParam("actName") String actName);
    @RequestMapping(value = "/getProcessInsListByDefKey",method = RequestMethod.POST)
    List<String> getProcessInsListByDefKey(@RequestParam("processDefKey") String processDefKey);
    @RequestMapping(value = "/dropProcessInstance",method = RequestMethod.POST)
    String dropProcessInstance(@RequestParam("processInstanceId") String processInstanceId,@RequestParam("reason") String reason);
    /**
     * The definition key goes in the query string while dataMap is sent as the request body, and
     * the reply is an untyped map.
     */
    @RequestMapping(value = "/createNewTask",method = RequestMethod.POST)
    Map createNewTask(@RequestParam("processDefKey") String processDefKey, @RequestBody Map<String, Object> dataMap);
}
