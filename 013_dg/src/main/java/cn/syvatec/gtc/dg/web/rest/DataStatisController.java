/*
 * Exposes chart statistics for acquisition, storage, service configuration, access and analysis.
 * Each request is forwarded to the statistics client, and its ResultBean is returned unchanged.
 * Endpoints come in families: an overall count, a count filtered by type, counts bucketed by day,
 * week, month or year over an optional start and end, plus access counts and rankings. No state is
 * held besides the injected client, and no call order is needed.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dw.mdb.DataStatisClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description:数据统计图表
 */
@RestController
@RequestMapping("/statis")
public class DataStatisController {

    /**
     * The single collaborator; every endpoint except the analysis one delegates to it.
     */
    @Autowired
    private DataStatisClient dataStatisClient;

    /******************采集数据统计图表******************/
    @GetMapping("/acquire/all")
    public ResultBean getAcquireCount() {
        // Takes no filter and returns the client's overall acquisition count as given. It shares
        // its Java name with the next method, but Spring routes each by its own path, so the
        // overloads only differ in which client method they reach.
        return dataStatisClient.getAcquireCount();
    }

    @GetMapping("/acquire/count")
    public ResultBean getAcquireCount(@RequestParam(name = "taskType") String taskType) {
        // taskType is required, so Spring rejects a request without it before this method runs.
        return dataStatisClient.getAcquireCount(taskType);
    }

    @GetMapping("/acquire/count/day")
    public ResultBean getAcquireCountByDay(@RequestParam(name = "taskType") String taskType,
                                           @RequestParam(name = "start", required = false) Long start,
                                           @RequestParam(name = "end", required = false) Long end) {
        // start and end are optional Long values, null when absent, and are passed on as null;
        // taskType stays required.
        return dataStatisClient.getAcquireCountByDay(taskType, start, end);
    }

    @GetMapping("/acquire/count/week")
    public ResultBean getAcquireCountByWeek(@RequestParam(name = "taskType") String taskType,
                                            @RequestParam(name = "start", required = false) Long start,
                                            @RequestParam(name = "end", required = false) Long end) {
        // Same shape as the daily count, bucketed by week instead.
        return dataStatisClient.getAcquireCountByWeek(taskType, start, end);
    }

    @GetMapping("/acquire/count/month")
    public ResultBean getAcquireCountByMonth(@RequestParam(name = "taskType") String taskType,
                                             @RequestParam(name = "start", required = false) Long start,
                                             @RequestParam(name = "end", required = false) Long end) {
        // Same shape as the daily count, bucketed by month.
        return dataStatisClient.getAcquireCountByMonth(taskType, start, end);
    }

    @GetMapping("/acquire/count/year")
    public ResultBean getAcquireCountByYear(@RequestParam(name = "taskType") String taskType,
                                            @RequestParam(name = "start", required = false) Long start,
                                            @RequestParam(name = "end", required = false) Long end) {
        // Same shape as the daily count, bucketed by year.
        return dataStatisClient.getAcquireCountByYear(taskType, start, end);
    }

    /******************存储数据统计图表******************/
    @GetMapping("/store/all")
    public ResultBean getStoreCount() {
        // Overall stored-data count, with no filter.
        return dataStatisClient.getStoreCount();
    }

    @GetMapping("/store/count")
    public ResultBean getStoreCount(@RequestParam(name = "dataType", defaultValue = "") String dataType) {
        // dataType defaults to the empty string, so an absent parameter reaches the client as an
        // empty string rather than null.
        return dataStatisClient.getStoreCount(dataType);
    }

    @GetMapping("/store/count/day")
    public ResultBean getStoreCountByDay(@RequestParam(name = "dataType") String dataType,
                                         @RequestParam(name = "start", required = false) Long start,
                                         @RequestParam(name = "end", required = false) Long end) {
        // Unlike the plain store count, dataType is required here and in the week, month, year and
        // classification variants.
        return dataStatisClient.getStoreCountByDay(dataType, start, end);
    }

    @GetMapping("/store/count/week")
    public ResultBean getStoreCountByWeek(@RequestParam(name = "dataType") String dataType,
                                          @RequestParam(name = "start", required = false) Long start,
                                          @RequestParam(name = "end", required = false) Long end) {
        return dataStatisClient.getStoreCountByWeek(dataType, start, end);
    }

    @GetMapping("/store/count/month")
    public ResultBean getStoreCountByMonth(@RequestParam(name = "dataType") String dataType,
                                           @RequestParam(name = "start", required = false) Long start,
                                           @RequestParam(name = "end", required = false) Long end) {
        return dataStatisClient.getStoreCountByMonth(dataType, start, end);
    }

    @GetMapping("/store/count/year")
    public ResultBean getStoreCountByYear(@RequestParam(name = "dataType") String dataType,
                                          @RequestParam(name = "start", required = false) Long start,
                                          @RequestParam(name = "end", required = false) Long end) {
        return dataStatisClient.getStoreCountByYear(dataType, start, end);
    }

    @GetMapping("/store/count/classification")
    public ResultBean getStoreCountByTags(@RequestParam(name = "dataType") String dataType) {
        // Groups stored data by tag for one required dataType.
        return dataStatisClient.getStoreCountByTags(dataType);
    }


    @GetMapping("/store/access/all")
    public ResultBean getStoreAccessCount() {
        // Overall access total; the access1 endpoint below calls its own client method for a
        // separate total.
        return dataStatisClient.getStoreAccessCount();
    }

    @GetMapping("/store/access1/all")
    public ResultBean getStoreAccessCount1() {
        // Second access total, reached through the access1 path.
        return dataStatisClient.getStoreAccessCount1();
    }

    @GetMapping("/store/access/count")
    public ResultBean getStoreAccessCount(@RequestParam(name = "dataType") String dataType,
                                          @RequestParam(name = "start", required = false) Long start,
                                          @RequestParam(name = "end", required = false) Long end) {
        // Filters access counts by a required dataType over an optional time range.
        return dataStatisClient.getStoreAccessCount(dataType, start, end);
    }

    @GetMapping("/store/access1/count")
    public ResultBean getStoreAccessCount1(@RequestParam(name = "dataSource") String dataSource,
                                           @RequestParam(name = "start", required = false) Long start,
                                           @RequestParam(name = "end", required = false) Long end) {
        // The access1 variant filters by a required dataSource instead of dataType.
        return dataStatisClient.getStoreAccessCount1(dataSource, start, end);
    }

    @GetMapping("/store/access/rank")
    public ResultBean getStoreAccessRank(@RequestParam(name = "dataType", required = false) String dataType,
                                         @RequestParam(name = "dataSource", required = false) String dataSource,
                                         @RequestParam(name = "start", required = false) Long start,
                                         @RequestParam(name = "end", required = false) Long end) {
        // Every filter is optional, so any mix of dataType, dataSource, start and end may be null
        // when forwarded.
        return dataStatisClient.getStoreAccessRank(dataType, dataSource, start, end);
    }

    /******************服务配置统计图表******************/
    @GetMapping("/service/all")
    public ResultBean getServiceCount() {
        // Overall service count, with no filter.
        return dataStatisClient.getServiceCount();
    }

    @GetMapping("/service/count")
    public ResultBean getServiceCount(@RequestParam(name = "serviceType", defaultValue = "") String serviceType) {
        // serviceType defaults to the empty string here and in each time-bucketed and rank variant
        // below, so these endpoints never pass null for it.
        return dataStatisClient.getServiceCount(serviceType);
    }

    @GetMapping("/service/count/day")
    public ResultBean getServiceCountByDay(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                           @RequestParam(name = "start", required = false) Long start,
                                           @RequestParam(name = "end", required = false) Long end) {
        // Daily service counts; start and end are null when omitted.
        return dataStatisClient.getServiceCountByDay(serviceType, start, end);
    }

    @GetMapping("/service/count/week")
    public ResultBean getServiceCountByWeek(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                            @RequestParam(name = "start", required = false) Long start,
                                            @RequestParam(name = "end", required = false) Long end) {
        // Weekly service counts, with the same defaults as the daily ones.
        return dataStatisClient.getServiceCountByWeek(serviceType, start, end);
    }

    @GetMapping("/service/count/month")
    public ResultBean getServiceCountByMonth(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                             @RequestParam(name = "start", required = false) Long start,
                                             @RequestParam(name = "end", required = false) Long end) {
        // Monthly service counts, with the same defaults.
        return dataStatisClient.getServiceCountByMonth(serviceType, start, end);
    }

    @GetMapping("/service/count/year")
    public ResultBean getServiceCountByYear(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                            @RequestParam(name = "start", required = false) Long start,
                                            @RequestParam(name = "end", required = false) Long end) {
        // Yearly service counts, with the same defaults.
        return dataStatisClient.getServiceCountByYear(serviceType, start, end);
    }

    @GetMapping("/service/count/rank")
    public ResultBean getServiceCountRank(@RequestParam(name = "serviceType", defaultValue = "") String serviceType) {
        // Ranks services for one serviceType, which is the empty string when omitted.
        return dataStatisClient.getServiceCountRank(serviceType);
    }

    @GetMapping("/service/count/classification")
    public ResultBean getServiceCountByTags(String serviceType) {
        // serviceType has no annotation, so Spring binds it as an optional request parameter and
        // it is null when the query omits it, unlike the empty-string default used by the other
        // service endpoints.
        return dataStatisClient.getServiceCountByTags(serviceType);
    }

    @GetMapping("/service/access/all")
    public ResultBean getServiceAccessCount() {
        // Overall service access count, with no filter.
        return dataStatisClient.getServiceAccessCount();
    }

    @GetMapping("/service/access/count")
    public ResultBean getServiceAccessCount(@RequestParam(name = "operateType", required = false) String operateType,
                                            @RequestParam(name = "start", required = false) Long start,
                                            @RequestParam(name = "end", required = false) Long end) {
        // operateType is optional, so a missing value goes to the client as null, as do start and
        // end.
        return dataStatisClient.getServiceAccessCount(operateType, start, end);
    }

    @GetMapping("/service/access/rank")
    public ResultBean getServiceAccessRank(@RequestParam(name = "operateType", required = false) String operateType,
                                           @RequestParam(name = "start", required = false) Long start,
                                           @RequestParam(name = "end", required = false) Long end) {
        // Ranks service access with the same optional operateType and time range as the access
        // count.
        return dataStatisClient.getServiceAccessRank(operateType, start, end);
    }

    /******************分析统计图表（目前返回空结果）******************/
    @GetMapping("/analysis/count")
    public ResultBean getAnalysisCount() {
        // Returns a new, empty ResultBean without calling the client, whatever the request.
        return new ResultBean();
    }
}
