/*
 * Feign client that reaches the "resource-core" service by name under its /gw prefix.
 */
package cn.syvatec.gtc.resource.clients.resource;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

@FeignClient("resource-core")
@RequestMapping(value = "/gw")
public interface ResourceGWClient {

    /**
     * Fills both path segments from the arguments and returns the response body as a String.
     */
    @RequestMapping(value = "/res/{id}/{capableType}/url")
    String queryResourceCapableUrls(@PathVariable(name = "id") String id, @PathVariable(name = "capableType") String capableType);

}
