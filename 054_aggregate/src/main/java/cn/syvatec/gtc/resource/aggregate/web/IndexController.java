/*
 * Answers requests of any method on the root path with the configured info.component value.
 * Because of RefreshScope, the bean is rebuilt on a configuration refresh, so the value can change
 * without a restart.
 */
package cn.syvatec.gtc.resource.aggregate.web;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
public class IndexController {

    @Value("${info.component}")
    String info;

    @RequestMapping("/")
    public String index() {
        return info;
    }
}
