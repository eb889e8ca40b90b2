/*
 * Declares a Feign client that calls the mdb-app service for access counts: an overall total and a
 * count over a start–end range, each wrapped in a ResultBean.
 */
package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Description:  访问统计服务接口
 */
@FeignClient("mdb-app")
@RequestMapping(value = "/mdb/v1/statistics")
public interface AccessStatistics {

    @GetMapping("/access/count")
    ResultBean getAccessStatisticsInfo();

    /**
     * Both bounds are required query parameters named start and end.
     */
    @GetMapping("/access/count/day")
    ResultBean getAccessStatisticsInfoByDay(@RequestParam(name = "start") Long start,
                                            @RequestParam(name = "end") Long end);

}
