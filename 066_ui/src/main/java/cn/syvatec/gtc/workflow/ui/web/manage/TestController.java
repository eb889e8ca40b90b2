/*
 * Test endpoints under /ui/test, most of which hand off to TestClient to exercise forward and
 * reverse HTTP calls between ui and core, a client timeout, and sending workflow signals and
 * messages. httpTest makes no client call; it only logs the request's HTTP method and echoes the
 * process instance id. The methods share no state beyond the injected client and the logger.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.workflow.clients.manage.TestClient;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功    能：测试http正反向代理</p>
 */
@RestController
@RequestMapping("/ui/test")
public class TestController {

    private static final Logger logger = LoggerFactory.getLogger(TestController.class);

    @Autowired
    private TestClient testClient;

    /**
     * 功    能：http正向代理测试，ui调用core</p>
     *
     * @return String core返回的结果
     */
    @RequestMapping(value = "/http-forward",method = RequestMethod.GET)
    public String httpForward(){
        return testClient.httpForward();
    }

    /**
     * 功    能：客户端请求超时测试</p>
     *
     * @param count  count
     * @return boolean  是否超时
     */
    @RequestMapping(value = "/time-out",method = RequestMethod.GET)
    public boolean testTimeOut(@RequestParam(value = "count") int count){
        // count is a required primitive int, so a missing or non-numeric value fails parameter
        // binding before the client is called.
        return testClient.timeOut(count);
    }

    /**
     * 功    能：http反向请求测试，ui调用core</p>
     *
     * @return String core返回的结果
     */
    @RequestMapping(value = "/http-back",method = RequestMethod.GET)
    public String httpBack(){
        return testClient.httpBack();
    }

    /**
     * 功    能：请求测试，记录请求方法并返回流程实例id</p>
     *
     * @param request  request
     * @param processInsId 流程实例id
     * @return String processInsId
     */
    @RequestMapping(value = "/test")
    public String httpTest(HttpServletRequest request,@RequestParam(value="processInsId") String processInsId){
        // The mapping names no HTTP method, so every method reaches this handler; the warn log
        // records which method was used.
        logger.warn(request.getMethod()+"======================= "+processInsId);
        return processInsId;
    }

    /**
     * 功    能：发送信号</p>
     *
     * @param signalName 信号名称
     * @param executionId 执行ID
     * @return String success
     */
    @RequestMapping(value = "/sendSignal", method = RequestMethod.GET)
    public String sendSignal(@RequestParam(value = "signalName") String signalName,
                             @RequestParam(value = "executionId", required = false) String executionId) {
        // executionId is optional and passed as null when absent. "success" is returned whenever
        // the client call returns, and an exception from the call propagates to the caller.
        testClient.sendSignal(signalName, executionId);
        return "success";
    }

    /**
     * 功    能：发送消息</p>
     *
     * @param messageName 消息名称
     * @param bussinessId 业务ID
     * @param resourceId 资源ID
     * @return String success
     */
    @RequestMapping(value = "/sendMessage", method = RequestMethod.GET)
    public String sendMessage(@RequestParam(value = "messageName") String messageName,
                              @RequestParam(value = "bussinessId") String bussinessId,
                              @RequestParam String resourceId) {
        // resourceId is the only variable sent with the message, under the key "resourceId"; it is
        // required because @RequestParam defaults to required.
        Map varTemp = new HashMap<>();
        varTemp.put("resourceId", resourceId);
        testClient.sendMessage(messageName, bussinessId, varTemp);
        return "success";
    }
}
