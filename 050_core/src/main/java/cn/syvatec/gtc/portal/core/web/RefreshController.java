/*
 * Serves GET /reload, which asks EurekaUrlConfig to refresh from the injected DiscoveryClient and
 * answers with the success or failure message code.
 */
package cn.syvatec.gtc.portal.core.web;

import cn.syvatec.gtc.portal.core.config.EurekaUrlConfig;
import cn.syvatec.gtc.portal.core.enums.MsgEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RefreshController {
    private static final Logger log = LoggerFactory.getLogger(RefreshController.class);
    @Autowired
    DiscoveryClient discoveryClient;

    @GetMapping("/reload")
    public Object refresh() {
        try {
            EurekaUrlConfig.refresh(discoveryClient);
            return MsgEnum.SUCCESS.getMc();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return MsgEnum.FAIL.getMc();
        }
    }
}
