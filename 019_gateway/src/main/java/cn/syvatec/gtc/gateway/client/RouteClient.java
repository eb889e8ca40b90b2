/*
 * Manages gateway route definitions on the remote service named by app.services.api-gateway
 * (default api-gateway) through a Feign client. It covers paged listing, lookup by uuid, add,
 * update and delete. Routes travel as GatewayRouteDefinition JSON, and add and update return the
 * remote String reply.
 */
package cn.syvatec.gtc.gateway.client;

import cn.syvatec.gtc.gateway.domain.dto.GatewayRouteDefinition;
import cn.syvatec.gtc.gateway.utils.PageUtil;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description: 路由配置的操作
 */
@FeignClient(value = "${app.services.api-gateway:api-gateway}")
@RequestMapping(value = "/route")
public interface RouteClient {





    /**
     * page and size are sent as required query parameters of GET /list, and results arrive as a
     * PageUtil typed to GatewayRouteDefinition.
     */
    @RequestMapping(value = "/list",method = RequestMethod.GET)
    PageUtil<GatewayRouteDefinition> findAllByPage(@RequestParam("page")int page, @RequestParam("size")int size);

    /**
     * 需要知道id来区分路由
     * @param uuid
     * @return
     */
    @RequestMapping(value = "/{uuid}",method = RequestMethod.GET)
    GatewayRouteDefinition findOne(@PathVariable("uuid") String uuid);

    @RequestMapping(value = "/add",method = RequestMethod.POST)
    String add(@RequestBody GatewayRouteDefinition routeDefinition);

    /**
     * Unlike findOne, which puts the id in the path, delete sends it as a query parameter and
     * returns the remote boolean.
     */
    @RequestMapping(value = "/delete",method = RequestMethod.DELETE)
    boolean delete(@RequestParam("id")String id);

    @RequestMapping(value = "/update",method = RequestMethod.POST)
    String update(@RequestBody GatewayRouteDefinition routeDefinition);
}
