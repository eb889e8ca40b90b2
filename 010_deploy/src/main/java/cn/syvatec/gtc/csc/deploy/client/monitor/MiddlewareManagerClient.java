package cn.syvatec.gtc.csc.deploy.client.monitor;

import cn.syvatec.gtc.csc.deploy.domain.dto.MiddlewareDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description: 中间件服务
 */
@FeignClient(name = "${app.services.deploy-ui:deploy-ui}", url = "${app.deploy-ui:localhost}")
@RequestMapping("/rest/v1")
public interface MiddlewareManagerClient {

    /**
     * 根据应用服务名称查询
     *
     * @param name 应用服务名称
     * @return List<MiddlewareDTO>
     */
    @GetMapping("/middle-ware/name")
    List<MiddlewareDTO> findByName(@RequestParam("name") String name);
}
