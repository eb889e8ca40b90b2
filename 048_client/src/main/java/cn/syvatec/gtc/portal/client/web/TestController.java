/*
 * Exposes two endpoints under /test whose handlers each return a constant string, written straight
 * into the response body.
 */
package cn.syvatec.gtc.portal.client.web;

import cn.syvatec.gtc.portal.common.clients.UserRestClient;
import cn.syvatec.gtc.portal.core.clients.TestClient;
import cn.syvatec.gtc.portal.core.web.BaseController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/test")
@Controller
public class TestController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(TestController.class);
    @Autowired
    TestClient testClient;

    @Autowired
    UserRestClient userRestClient;

    /**
     * The empty path maps this handler to the bare /test prefix set on the class.
     */
    @RequestMapping("")
    @ResponseBody
    public String test() {
        // The same hard-coded JSON text goes out on every call, because @ResponseBody writes the
        // returned String as the body rather than resolving a view.
        return "{\"code\":0,\"count\":1,\"data\":[{\"fileSubfix\":\"txt\",\"name\":\"123\",\"reId\":\"016cfc22bb4a3801c35c6cfc222c000b\",\"resourceId\":\"01674062a8ed5a856f856c405d6f0004\",\"tFjReid\":\"016cfc22bb423801c35c6cfc222c0009\"}],\"msg\":\"操作成功！\",\"no\":0}";
    }

    /**
     * This path is appended to the class prefix, giving /test/cronTab.
     */
    @RequestMapping("cronTab")
    @ResponseBody
    public String cronTab() {
        return "cronTab";
    }
}
