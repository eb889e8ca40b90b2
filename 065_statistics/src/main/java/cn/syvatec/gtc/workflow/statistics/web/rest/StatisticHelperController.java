/*
 * Exposes two GET endpoints that trigger a recalibration of handling times, one for process
 * instances and one for tasks, each by delegating to its matching work service.
 */
package cn.syvatec.gtc.workflow.statistics.web.rest;

import cn.syvatec.gtc.workflow.statistics.service.StatisticsProcWorkService;
import cn.syvatec.gtc.workflow.statistics.service.StatisticsTaskWorkService;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 统计助手
 */
@RestController
@RequestMapping("/rest/statistics-helper/v1")
public class StatisticHelperController {

    @Autowired
    private StatisticsProcWorkService statisticsProcWorkService;

    @Autowired
    private StatisticsTaskWorkService statisticsTaskWorkService;

    /**
     * 校准流程办理时间
     *
     * @return true
     */
    @ApiOperation("校准流程办理时间")
    @GetMapping("/proc/init-statistics-time")
    public boolean initProcStatisticsTime(){
        statisticsProcWorkService.initProcStatisticsTime();
        // Returning true only confirms that the service call finished, because an exception thrown
        // by the service reaches the caller as an error response instead.
        return true;
    }

    @GetMapping("/task/init-statistics-time")
    public boolean initTaskStatisticsTime(){
        // The task-level recalculation goes to the task work service, separate from the
        // process-level one above, so either can be triggered alone.
        statisticsTaskWorkService.initTaskStatisticsTime();
        return true;
    }
}
