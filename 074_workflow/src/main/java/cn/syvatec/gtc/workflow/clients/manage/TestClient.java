/*
 * Calls the test endpoints of bpm-manage: GETs that return strings or other results, a message
 * send that posts a variable map as its body, signal sends, and a count-driven time-out call.
 * Several methods share a name but not a path, so the parameter list decides which endpoint a call
 * reaches.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import java.util.Map;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-manage (TestController).
 */
@FeignClient(name = "bpm-manage", contextId = "testClient")
public interface TestClient {

    @GetMapping(value = "/manage/test/http-back")
    String httpBack();

    @GetMapping(value = "/manage/test/http-forward")
    String httpForward();

    /**
     * Shares its name with the no-argument httpForward but targets a different path, back-test,
     * and returns an Object.
     */
    @GetMapping(value = "/manage/test/back-test")
    Object httpForward(@RequestParam("taskId") String taskId);

    @RequestMapping(value = "/manage/test/sendMessage", method = RequestMethod.POST)
    String sendMessage(@RequestParam("messageName") String messageName, @RequestParam("businessKey") String businessKey, @RequestBody Map<String,Object> vars);

    @RequestMapping(value = "/manage/test/sendSignal", method = RequestMethod.GET)
    String sendSignal(@RequestParam("signalName") String signalName, @RequestParam(value = "executionId",required = false) String executionId);

    /**
     * Overloads sendSignal but targets the getIns path with an id parameter.
     */
    @RequestMapping(value = "/manage/test/getIns", method = RequestMethod.GET)
    String sendSignal(@RequestParam("id") String id);

    @GetMapping(value = "/manage/test/time-out")
    boolean timeOut(@RequestParam("count") int count);
}
