package cn.syvatec.gtc.csc.deploy.client.monitor;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @description: 链路追踪
 */
@FeignClient(name = "${app.services.deploy-ui:deploy-ui}", url = "${app.deploy-ui:localhost}")
@RequestMapping("/monitor/rest/v1/zipkin")
public interface ZipKinUiManagerClient {
    /**
     * 获取链路追踪配置
     *
     * @return
     */
    @GetMapping("/config.json")
    String getConfig();
}
