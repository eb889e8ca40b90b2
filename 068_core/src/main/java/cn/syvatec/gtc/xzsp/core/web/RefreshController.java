/*
 * Serves GET /reload, which passes the injected DiscoveryClient to EurekaUrlConfig.refresh and
 * answers with MsgEnum's success or failure text.
 */
package cn.syvatec.gtc.xzsp.core.web;

import cn.syvatec.gtc.xzsp.core.config.EurekaUrlConfig;
import cn.syvatec.gtc.xzsp.core.enums.MsgEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description eureka地址刷新
 */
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
            // Any exception from the refresh is logged and turned into the failure text instead of
            // propagating.
            log.error(e.getMessage(), e);
            return MsgEnum.FAIL.getMc();
        }
    }
}
