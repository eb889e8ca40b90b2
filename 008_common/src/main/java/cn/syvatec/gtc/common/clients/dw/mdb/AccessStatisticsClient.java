package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 访问量统计客户端
 */
@FeignClient(name = "mdb-app")
@RequestMapping(value = "/mdb/v1/statistics")
public interface AccessStatisticsClient {

    /**
     * 获取访问量统计
     * @return
     */
    @GetMapping(value = "/access/count")
    ResultBean getAccessStatisticsInfo();

    /**
     * 获取每天访问量统计
     * @return
     */
    @GetMapping(value = "/access/count/day")
    ResultBean getAccessStatisticsInfoByDay(@RequestParam(name = "start")  Long start,
                                            @RequestParam(name = "end")  Long end);
}
