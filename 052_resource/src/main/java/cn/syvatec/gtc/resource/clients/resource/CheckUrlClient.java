/*
 * Asks resource-core whether a given URL passes its check and returns the service's Boolean
 * answer.
 */
package cn.syvatec.gtc.resource.clients.resource;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the fixed name resource-core rather than the configurable property.
 */
@FeignClient("resource-core")
@RequestMapping("/resource")
public interface CheckUrlClient {
    @GetMapping("checkUrlTo")
    Boolean CheckUrl(@RequestParam(value = "url") String url);
}
