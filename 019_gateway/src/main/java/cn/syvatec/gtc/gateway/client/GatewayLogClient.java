/*
 * Calls the log-collection endpoints of a remote service through Spring Cloud OpenFeign, which
 * builds the HTTP client from these annotated methods. The service name is read from the property
 * app.services.api-gateway and falls back to api-gateway. The interface reads and writes one root
 * collection setting, and it pages, saves, fetches and deletes per-path settings. The domain DTOs
 * travel as JSON bodies.
 */
package cn.syvatec.gtc.gateway.client;

import cn.syvatec.gtc.gateway.domain.dto.LogCollectPathConfigDto;
import cn.syvatec.gtc.gateway.domain.dto.LogCollectRootConfigDto;
import cn.syvatec.gtc.gateway.utils.PageUtil;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.api-gateway:api-gateway}")
@RequestMapping(value = "/logCollect")
public interface GatewayLogClient {
    @RequestMapping(value = "/rootConfig" , method = RequestMethod.GET)
    LogCollectRootConfigDto getRootConfig();

    /**
     * This method shares its name with the path-config save below, and Java picks the endpoint by
     * argument type, so a LogCollectRootConfigDto goes to POST /rootConfig.
     */
    @RequestMapping(value = "/rootConfig" , method = RequestMethod.POST)
    void saveOrUpdate(@RequestBody LogCollectRootConfigDto rootConfigDto);

    /**
     * page, limit and path are sent as query parameters, and the result comes back as an untyped
     * PageUtil.
     */
    @GetMapping("/pathConfig/page")
    PageUtil page(@RequestParam(name = "page",required = false)int page, @RequestParam(name = "limit",required = false)int limit, @RequestParam(name = "path",required = false)String path);

    @PostMapping("/pathConfig")
    void saveOrUpdate(@RequestBody LogCollectPathConfigDto pathConfig);

    @DeleteMapping("/pathConfig/{id}")
    void delteById(@PathVariable("id") String id);

    @GetMapping("/pathConfig/{id}")
    LogCollectPathConfigDto getById(@PathVariable("id") String id);

}
