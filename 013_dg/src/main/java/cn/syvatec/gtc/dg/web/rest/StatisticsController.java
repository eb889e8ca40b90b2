/*
 * Exposes daily access statistics for a time range by passing the start and end values to
 * AccessStatisticsClient and returning its result.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dw.mdb.AccessStatisticsClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sjzlzx")
public class StatisticsController {
    @Autowired
    private AccessStatisticsClient statisticsClient;



    @PostMapping("/dataStatic")
    public ResultBean getAccessStatisticsInfoByDay(@RequestParam(name = "start")Long start
            ,@RequestParam(name = "end") Long end){
        // Both bounds are required Long parameters and are forwarded without checking that start
        // precedes end.
        return statisticsClient.getAccessStatisticsInfoByDay(start,end);
    }

}
