/*
 * Feign client with one call to the mdb-app service under /mdb/v1/rm.
 */
package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * rapidminer服务客户端
 */
@FeignClient(value = "mdb-app")
@RequestMapping(value = "/mdb/v1/rm")
public interface RapidMinerClient {

    /**
     * Posts the id and table as query parameters to /check/job and returns the server's ResultBean
     * as it is.
     */
    @PostMapping(value = "/check/job")
    ResultBean checkJob(@RequestParam(name = "id") String id,
                                       @RequestParam(name = "table") String table);

}
