package cn.syvatec.gtc.csc.deploy.client.monitor;

import cn.syvatec.gtc.csc.deploy.domain.dto.MenuDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @description: 菜单服务
 */
@FeignClient(name = "${app.services.deploy-ui:deploy-ui}", url = "${app.deploy-ui:localhost}")
@RequestMapping("/monitor/rest/v1/menus")
public interface MenuManagerClient {

    /**
     * 查询grafanaUrl
     *
     * @return
     */
    @GetMapping("/grafana")
    String getGrafanaUrl();

    /**
     * 查询监控页面树形结构
     *
     * @return
     */
    @GetMapping("/monitor")
    List<MenuDTO> monitorMenu();
}
