package cn.syvatec.gtc.csc.deploy.client.monitor;

import cn.syvatec.gtc.csc.deploy.domain.dto.BaseResultDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @description: 配置文件管理
 */
@FeignClient(name = "${app.services.deploy-ui:deploy-ui}", url = "${app.deploy-ui:localhost}")
@RequestMapping("/monitor/rest/v1/configure")
public interface ConfigManagerClient {

    /**
     * 同步配置文件
     *
     * @return
     */
    @PostMapping("/sync")
    BaseResultDTO<String> syncConfigure();
}
