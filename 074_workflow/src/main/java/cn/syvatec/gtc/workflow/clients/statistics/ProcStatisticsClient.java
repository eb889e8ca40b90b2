/*
 * Feign client to bpm-statistics that fetches process statistics over an optional date range.
 * There are three scopes: all processes, one user and one department. Each method is a GET whose
 * JSON list is decoded into the matching statistics type.
 */
package cn.syvatec.gtc.workflow.clients.statistics;

import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.GetMapping;
import cn.syvatec.gtc.workflow.domain.statistics.DepartmentalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.PersonalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.NormalProcStatistics;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;

/**
 * Feign client of bpm-statistics ().
 */
@FeignClient(name = "bpm-statistics", contextId = "procStatisticsClient")
public interface ProcStatisticsClient {


    /**
     * Both dates are optional strings sent as given; no date format is checked on this side.
     */
    @GetMapping(value = "/rest/proc-statistics/v1/normal")
    List<NormalProcStatistics> getNormalStatisticsList(@RequestParam(value = "startDate", required = false) String startDate, @RequestParam(value = "endDate", required = false) String endDate);

    /**
     * userId is required, and the dates work as in the normal query.
     */
    @GetMapping(value = "/rest/proc-statistics/v1/personal")
    List<PersonalProcStatistics> getPersonalStatisticsList(@RequestParam("userId") String userId, @RequestParam(value = "startDate", required = false) String startDate, @RequestParam(value = "endDate", required = false) String endDate);

    /**
     * Scoped by departId instead of a user.
     */
    @GetMapping(value = "/rest/proc-statistics/v1/departmental")
    List<DepartmentalProcStatistics> getDepartmentalStatisticsList(@RequestParam("departId") String departId, @RequestParam(value = "startDate", required = false) String startDate, @RequestParam(value = "endDate", required = false) String endDate);
}
