/*
 * Read-only REST endpoints under /manage/v1 that return a process instance's statistics. Both
 * handlers take the instance id from the path and pass it to
 * StatisticsProcService.findByProcInsId.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ProcessStatisticsController", tags = "流程统计")
@RestController
@RequestMapping("/manage/v1")
public class StatisticsProcessController {

    @Autowired
    private StatisticsProcService statisticsProcService;

    @ApiOperation(value = "根据流程实例Id,获取流程统计信息")
    @GetMapping("/process-statistics/{processInsId}")
    public StatisticsProcDto getProcessInsExtendList(@PathVariable("processInsId") String processInsId){
        return statisticsProcService.findByProcInsId(processInsId);
    }

    /**
     * Serves the same lookup as getProcessInsExtendList under a second path; both call
     * findByProcInsId with the path id.
     */
    @ApiOperation(value = "根据流程实例Id,获取流程统计信息")
    @GetMapping("/process-statistics/info/{processInsId}")
    public StatisticsProcDto queryProcessStaticsInfo(@PathVariable("processInsId") String processInsId){
        return statisticsProcService.findByProcInsId(processInsId);
    }
}
