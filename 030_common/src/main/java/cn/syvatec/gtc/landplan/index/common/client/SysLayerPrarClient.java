/*
 * Declares a Feign client for the same index-manage service, with four no-argument GET calls under
 * rest/layer-prar that each return the response body as a plain String for the caller to parse.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@FeignClient("${app.services.index-manage:index-manage}")
@RequestMapping("rest/layer-prar")
public interface SysLayerPrarClient {

    @GetMapping(value = "getZYpz")
    String getZYpz();


    @GetMapping(value = "getTcpz")
    String getTcpz();


    @GetMapping(value = "getScpz")
    String getScpz();


    @GetMapping(value = "getCdpz")
    String getCdpz();

}
