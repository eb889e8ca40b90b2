/*
 * Feign client for the signXzsp list endpoint. The target service name is read from
 * app.service.portal-client and defaults to portal-client.
 */
package cn.syvatec.gtc.portal.common.clients;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.service.portal-client:portal-client}")
@RequestMapping("/rest/signXzsp")
public interface SignXzspClient {

    /**
     * Returns the raw response body as a String. processId and signKey are required, and userId
     * may be left out.
     */
    @RequestMapping(value = "/list")
    String list(@RequestParam(name = "processId") String processId, @RequestParam(name = "userId", required = false) String userId,
                @RequestParam(name = "signKey") String signKey);
}
