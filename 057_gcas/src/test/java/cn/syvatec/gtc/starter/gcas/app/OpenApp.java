/*
 * A minimal @SyvaTecCloudApplication program with one GET handler, /rest/ping, answering the text
 * pong, used by the open-application test.
 */
package cn.syvatec.gtc.starter.gcas.app;

import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SyvaTecCloudApplication
@RestController
public class OpenApp {

    @GetMapping("/rest/ping")
    public String ping() {
        return "pong";
    }
}
