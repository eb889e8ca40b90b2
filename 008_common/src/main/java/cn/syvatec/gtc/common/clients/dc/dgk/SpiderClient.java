/*
 * Feign client for the dgk-app service that sends a GET to /v1/spider/search/bdbk with an id query
 * parameter and decodes the reply into a ResultBean.
 */
package cn.syvatec.gtc.common.clients.dc.dgk;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("dgk-app")
@RequestMapping(value = "/v1/spider")
public interface SpiderClient {

    @GetMapping("/search/bdbk")
    ResultBean searchFromBDBK(@RequestParam(name = "id", defaultValue = "") String id);
}
