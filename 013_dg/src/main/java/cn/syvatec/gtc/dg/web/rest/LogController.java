/*
 * Serves access-log statistics from LogService under "/yzylog", with cross-origin requests
 * allowed. Most endpoints take a resource id or a time range in epoch milliseconds and return the
 * service result either directly or wrapped in a ResultBean. The total-by-ids endpoint fills in a
 * missing range before querying, and the access-stats endpoint passes its optional filters through
 * as nulls.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.service.LogService;
import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;

import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName: LogController
 * @Description: LogController
 */
@RestController
@CrossOrigin
@RequestMapping(value = "/yzylog")
public class LogController {

    @Autowired
    private LogService logService;

    @GetMapping(value = "/hot")
    public ResultBean getHotResource(@RequestParam(name = "start") long start, @RequestParam(name = "end") long end) {
        // Any exception from the service is rethrown as an unchecked RuntimeException with the
        // original as its cause.
        try {
            return new ResultBean(this.logService.getHotResource(start, end));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    @GetMapping(value = "/getHotResourcePercent")
    public Map getHotResourcePercent(@RequestParam(name = "start") long start, @RequestParam(name = "end") long end) {
        return this.logService.getHotResourcePercent(start, end);
    }

    /**
     * resourceId is bound from the "resourceId" request parameter and is null when it is missing.
     * The same holds for the week-count and year-detail endpoints.
     */
    @GetMapping(value = "/year/number")
    public long getResourceYearNumber(String resourceId) {
        return this.logService.getResourceCountByYear(resourceId);
    }

    @GetMapping(value = "/week/number")
    public long getResourceWeekNumber(String resourceId) {
        return this.logService.getResourceCountByWeek(resourceId);
    }

    @GetMapping(value = "/year/detail")
    public List<String> getDetailYear(String resourceId) {
        return this.logService.getResourceDetailByYear(resourceId);
    }

    /**
     * Unlike the other detail endpoint, this one reads the id from the parameter "id".
     */
    @GetMapping(value = "/week/detail")
    public ResultBean getDetailWeek(@RequestParam(name = "id") String resourceId) {
        return new ResultBean(this.logService.getResourceDetailByWeek(resourceId));
    }

    @GetMapping(value = "/total/ids")
    public long getToltalByIds(String resourceIds, String startTime, String endTime) {
        Date date = new Date();
        // An empty or missing start becomes 0 and an empty or missing end becomes the current
        // time. For example, startTime "1000" with no endTime queries from 1000 to now in
        // milliseconds. A non-numeric value throws NumberFormatException.
        long start = (startTime == null || startTime.isEmpty()) ? 0L : Long.parseLong(startTime);
        long end = (endTime == null || endTime.isEmpty()) ? date.getTime() : Long.parseLong(endTime);
        return this.logService.getResourceByResourceId(resourceIds, start, end);
    }

    @GetMapping("/access-stats")
    @ApiOperation("资源访问总量统计")
    public AccessStatsDto accessStatistics(@RequestParam(name="event", required = false) String event
            , @RequestParam(name="principal", required = false) String principal
            , @RequestParam(name="begin", required = false) Long begin
            , @RequestParam(name="end", required = false) Long end) {
        // All four filters are optional, and each one that is absent reaches the service as null.
        return logService.accessStatistics(event, principal, begin, end);
    }
}
