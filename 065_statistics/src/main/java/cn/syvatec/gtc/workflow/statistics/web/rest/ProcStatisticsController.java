/*
 * Serves three GET lists of per-definition process counts: over all processes, for one user, and
 * for a set of departments. Each handler copies its query parameters into a fresh map and hands it
 * to the matching ProcStatisticsService method. The returned list becomes the response body. Dates
 * go on as the raw strings received, or as null when omitted, and nothing here parses or checks
 * them.
 */
package cn.syvatec.gtc.workflow.statistics.web.rest;

import cn.syvatec.gtc.workflow.domain.statistics.DepartmentalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.NormalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.PersonalProcStatistics;
import cn.syvatec.gtc.workflow.statistics.service.ProcStatisticsService;

import io.swagger.annotations.Api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程统计 (ProcStatisticsClient): per process definition, the processes started between the two
 * dates (yyyy-MM-dd, both optional).
 */
@RestController
@RequestMapping("/rest/proc-statistics/v1")
@Api(value = "ProcStatisticsController", tags = "流程统计")
public class ProcStatisticsController {

    @Autowired
    private ProcStatisticsService procStatisticsService;

    @GetMapping("/normal")
    public List<NormalProcStatistics> getNormalStatisticsList(@RequestParam(value = "startDate", required = false) String startDate,
                                                              @RequestParam(value = "endDate", required = false) String endDate) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return procStatisticsService.getNormalStatisticsList(params);
    }

    @GetMapping("/personal")
    public List<PersonalProcStatistics> getPersonalStatisticsList(@RequestParam("userId") String userId,
                                                                  @RequestParam(value = "startDate", required = false) String startDate,
                                                                  @RequestParam(value = "endDate", required = false) String endDate) {
        // This map is typed String to String rather than String to Object, as the personal service
        // method takes it.
        Map<String, String> params = new HashMap<>(3);
        params.put("userId", userId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return procStatisticsService.getPersonalStatisticsList(params);
    }

    /**
     * @param departId the department ids, joined with commas
     */
    @GetMapping("/departmental")
    public List<DepartmentalProcStatistics> getDepartmentalStatisticsList(@RequestParam("departId") String departId,
                                                                          @RequestParam(value = "startDate", required = false) String startDate,
                                                                          @RequestParam(value = "endDate", required = false) String endDate) {
        Map<String, Object> params = new HashMap<>(3);
        // Splits the comma-joined ids into a fixed-size list stored under departIds, so "d1,x1"
        // becomes [d1, x1]. String.split drops trailing empty pieces, so "d1," gives [d1], while
        // an empty departId gives a one-element list holding the empty string.
        params.put("departIds", Arrays.asList(departId.split(",")));
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return procStatisticsService.getDepartmentalStatisticsList(params);
    }
}
