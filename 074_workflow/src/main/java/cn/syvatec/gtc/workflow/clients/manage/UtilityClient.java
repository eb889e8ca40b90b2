/*
 * Feign client that Spring Cloud OpenFeign backs with an HTTP proxy to bpm-manage; contextId keeps
 * it separate from other clients of that service.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Feign client of bpm-manage (UtilityController).
 */
@FeignClient(name = "bpm-manage", contextId = "utilityClient")
public interface UtilityClient {

    /**
     * POST with no body and the user id in the path; the raw List is decoded without an element
     * type.
     */
    @RequestMapping(value = "/manage/v1/workday-config/{userId}/options", method = RequestMethod.POST)
    List getZtreeOptions(@PathVariable("userId") String userId);
}
