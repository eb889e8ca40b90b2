/*
 * Fetches the statistics record of one process instance from bpm-manage with a GET, putting the
 * instance id in the path and decoding the reply into a StatisticsProcDto.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Feign client of bpm-manage (StatisticsProcessController).
 */
@FeignClient(name = "bpm-manage", contextId = "statisticsProcessClient")
public interface StatisticsProcessClient {

    @GetMapping(value = "/manage/v1/process-statistics/info/{processInsId}")
    StatisticsProcDto queryProcessStaticsInfo(@PathVariable("processInsId") String processInsId);
}
