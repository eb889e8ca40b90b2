/*
 * Serves the /v1/statistics endpoints, which read access counts for the "mdb-data-access" category
 * through LogMessageClient and wrap each result in a ResultBean.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.clients.LogMessageClient;
import cn.syvatec.gtc.dg.dw.mdb.common.util.ResultBean;
import cn.hutool.core.date.DateUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping(value = "/v1/statistics")
@RestController
@Api(value = "数据访问统计", tags = {"数据访问统计"})
public class AccessStatisticsController {
    @Autowired
    private LogMessageClient logMessageClient;

    /**
     * 获取访问次数统计
     *
     * @return
     */
    @ApiOperation(value = "访问次数统计")
    @GetMapping(value = "/access/count")
    public ResultBean getAccessStatisticsInfo() {
        // Asks for the span from 0 (the epoch) up to DateUtil.current(), the current time in
        // milliseconds, so this total needs no input from the caller.
        return new ResultBean(logMessageClient.accessStatistics("mdb-data-access", "", 0l, DateUtil.current()));
    }

    @ApiOperation(value = "按天访问次数统计")
    @GetMapping(value = "/access/count/day")
    public ResultBean getAccessStatisticsInfoByDay(
            @RequestParam(name = "start") Long start, @RequestParam(name = "end") Long end) {
        // start and end go through as given. Unlike the accessStatistics call, the empty string is
        // the first argument here and the category is the second.
        return new ResultBean(logMessageClient.dayAccessStatistics("", "mdb-data-access", "", start, end));
    }

}
