/*
 * Exposes read-only HTTP GET endpoints under /v1/statis that report statistics on acquisition
 * tasks, stored data, data access, published services and service access. Each handler binds query
 * parameters and hands them straight to the single injected StatisticsService, returning its
 * ResultBean unchanged. The controller keeps no state of its own and does not validate or
 * transform any values. The time-bucketed endpoints differ only in the fixed granularity string
 * ("day", "week", "month" or "year") they pass, and the service receives that string together with
 * the optional start and end bounds.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.service.StatisticsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 数据访问统计
 */
@RestController
@RequestMapping("/v1/statis")
@Api(value = "数据访问统计", tags = "数据访问统计")
public class StatisticsController {

    /**
     * Every handler depends on this field, which Spring injects after construction, so the
     * controller cannot serve requests unless a StatisticsService bean exists in the context.
     */
    @Autowired
    private StatisticsService statisticsService;

    @ApiOperation(value = "统计数据采集任务量总览")
    @GetMapping("/acquire/all")
    public ResultBean getAcquireCount() {
        // Overloads the name of the parameterised handler below; Spring selects handlers by their
        // mapped paths, so the shared Java name has no effect on routing.
        return statisticsService.getAcquireCount();
    }

    @ApiOperation(value = "统计分类任务总量,taskType 任务类型:数据抓取(grab)、数据处理(process)、数据检查(check)、数据入库(import)等")
    @GetMapping("/acquire/count")
    public ResultBean getAcquireCount(@RequestParam(name = "taskType", defaultValue = "") String taskType) {
        // When taskType is absent, defaultValue turns it into an empty string rather than null, so
        // the service always receives a non-null value here.
        return statisticsService.getAcquireCount(taskType);
    }

    @ApiOperation(value = "按天分类任务总量统计,taskType 任务类型:数据抓取(grab)、数据处理(process)、数据检查(check)、数据入库(import)等")
    @GetMapping("/acquire/count/day")
    public ResultBean getAcquireCountByDay(@RequestParam(name = "taskType") String taskType,
                                    @RequestParam(name = "start", required = false) Long start,
                                    @RequestParam(name = "end", required = false) Long end) {
        // taskType is required, so Spring rejects a request without it before this line runs;
        // start and end are optional and arrive as null when omitted. For example, GET
        // /v1/statis/acquire/count/day?taskType=grab calls getAcquireCount("grab", "day", null,
        // null).
        return statisticsService.getAcquireCount(taskType, "day", start, end);
    }

    @ApiOperation(value = "按周分类任务总量统计,taskType 任务类型:数据抓取(grab)、数据处理(process)、数据检查(check)、数据入库(import)等")
    @GetMapping("/acquire/count/week")
    public ResultBean getAcquireCountByWeek(@RequestParam(name = "taskType") String taskType,
                                     @RequestParam(name = "start", required = false) Long start,
                                     @RequestParam(name = "end", required = false) Long end) {
        // Same contract as the daily variant, but with the granularity fixed to "week"; start and
        // end are forwarded exactly as received.
        return statisticsService.getAcquireCount(taskType, "week", start, end);
    }

    @ApiOperation(value = "按月分类任务总量统计,taskType 任务类型:数据抓取(grab)、数据处理(process)、数据检查(check)、数据入库(import)等")
    @GetMapping("/acquire/count/month")
    public ResultBean getAcquireCountByMonth(@RequestParam(name = "taskType") String taskType,
                                      @RequestParam(name = "start", required = false) Long start,
                                      @RequestParam(name = "end", required = false) Long end) {
        // Only the literal "month" separates this from the other bucketed acquisition handlers, so
        // renaming a granularity value means changing it here and in whatever the service matches
        // it against.
        return statisticsService.getAcquireCount(taskType, "month", start, end);
    }

    @ApiOperation(value = "按年分类任务总量统计,taskType 任务类型:数据抓取(grab)、数据处理(process)、数据检查(check)、数据入库(import)等")
    @GetMapping("/acquire/count/year")
    public ResultBean getAcquireCountByYear(@RequestParam(name = "taskType") String taskType,
                                     @RequestParam(name = "start", required = false) Long start,
                                     @RequestParam(name = "end", required = false) Long end) {
        // Passes "year" as the bucket, and start and end remain null when the caller leaves them
        // out.
        return statisticsService.getAcquireCount(taskType, "year", start, end);
    }

    @ApiOperation(value = "数据仓储数据量总览")
    @GetMapping("/store/all")
    public ResultBean getStoreCount() {
        return statisticsService.getStoreCount();
    }

    @ApiOperation(value = "分类数据总量统计,dataType 数据类型:矢量数据(vector)、栅格数据(raster)、三维数据(3dtiles); 空表示统计所有类型数据")
    @GetMapping("/store/count")
    public ResultBean getStoreCount(@RequestParam(name = "dataType", defaultValue = "") String dataType) {
        // An absent dataType becomes an empty string, which the endpoint description treats as
        // counting all data types; the bucketed store endpoints below make dataType mandatory
        // instead.
        return statisticsService.getStoreCount(dataType);
    }

    @ApiOperation(value = "按天分类统计数据总量,dataType 数据类型:矢量数据(vector)、栅格数据(raster)、三维数据(3dtiles)")
    @GetMapping("/store/count/day")
    public ResultBean getStoreCountByDay(@RequestParam(name = "dataType") String dataType,
                                  @RequestParam(name = "start", required = false) Long start,
                                  @RequestParam(name = "end", required = false) Long end) {
        // The required dataType is forwarded with the fixed bucket "day"; start and end are passed
        // through unchanged and may each be null.
        return statisticsService.getStoreCount(dataType, "day", start, end);
    }

    @ApiOperation(value = "按周分类统计数据总量,dataType 数据类型:矢量数据(vector)、栅格数据(raster)、三维数据(3dtiles)")
    @GetMapping("/store/count/week")
    public ResultBean getStoreCountByWeek(@RequestParam(name = "dataType") String dataType,
                                   @RequestParam(name = "start", required = false) Long start,
                                   @RequestParam(name = "end", required = false) Long end) {
        // Follows the daily store handler and differs only in the "week" bucket string.
        return statisticsService.getStoreCount(dataType, "week", start, end);
    }

    @ApiOperation(value = "按月分类统计数据总量,dataType 数据类型:矢量数据(vector)、栅格数据(raster)、三维数据(3dtiles)")
    @GetMapping("/store/count/month")
    public ResultBean getStoreCountByMonth(@RequestParam(name = "dataType") String dataType,
                                    @RequestParam(name = "start", required = false) Long start,
                                    @RequestParam(name = "end", required = false) Long end) {
        // Follows the daily store handler and differs only in the "month" bucket string.
        return statisticsService.getStoreCount(dataType, "month", start, end);
    }

    @ApiOperation(value = "按年分类统计数据总量,dataType 数据类型:矢量数据(vector)、栅格数据(raster)、三维数据(3dtiles)")
    @GetMapping("/store/count/year")
    public ResultBean getStoreCountByYear(@RequestParam(name = "dataType") String dataType,
                                   @RequestParam(name = "start", required = false) Long start,
                                   @RequestParam(name = "end", required = false) Long end) {
        // Follows the daily store handler and differs only in the "year" bucket string.
        return statisticsService.getStoreCount(dataType, "year", start, end);
    }

    @ApiOperation(value = "根据关键字统计数据总量,dataType 数据类型:矢量数据(vector)、栅格数据(raster)、三维数据(3dtiles)")
    @GetMapping("/store/count/classification")
    public ResultBean getStoreCountByTags(@RequestParam(name = "dataType") String dataType) {
        // dataType is required here and there is no time range, so the service is asked for
        // all-time counts grouped by keyword for that type.
        return statisticsService.getStoreCountByTags(dataType);
    }

    @ApiOperation(value = "数据类型访问使用频次总览")
    @GetMapping("/store/access/all")
    public ResultBean getStoreAccessCount() {
        return statisticsService.getStoreAccessCount();
    }

    @ApiOperation(value = "数据来源访问使用频次总览")
    @GetMapping("/store/access1/all")
    public ResultBean getStoreAccessCount1() {
        // The "1" suffix on both the path segment and the method name marks the variant grouped by
        // data source rather than by data type.
        return statisticsService.getStoreAccessCount1();
    }

    @ApiOperation(value = "根据数据类型统计访问使用次数,dataType 数据类型:矢量数据(vector)、栅格数据(raster)、三维数据(3dtiles)")
    @GetMapping("/store/access/count")
    public ResultBean getStoreAccessCount(@RequestParam(name = "dataType") String dataType,
                                   @RequestParam(name = "start", required = false) Long start,
                                   @RequestParam(name = "end", required = false) Long end) {
        // Unlike the store-count handlers, no granularity string is passed; the service gets only
        // the type and the optional bounds.
        return statisticsService.getStoreAccessCount(dataType, start, end);
    }

    @ApiOperation(value = "根据数据类型统计访问使用次数,dataSource 数据来源（非空）：测绘局、资管局等")
    @GetMapping("/store/access1/count")
    public ResultBean getStoreAccessCount1(@RequestParam(name = "dataSource") String dataSource,
                                    @RequestParam(name = "start", required = false) Long start,
                                    @RequestParam(name = "end", required = false) Long end) {
        // dataSource is required, so a missing value is rejected by Spring before the service is
        // called, while start and end may still be null.
        return statisticsService.getStoreAccessCount1(dataSource, start, end);
    }

    @ApiOperation(value = "分类数据访问频次统计排行")
    @GetMapping("/store/access/rank")
    public ResultBean getStoreAccessRank(@RequestParam(name = "dataType", required = false) String dataType,
                                  @RequestParam(name = "dataSource", required = false) String dataSource,
                                  @RequestParam(name = "start", required = false) Long start,
                                  @RequestParam(name = "end", required = false) Long end) {
        // All four parameters are optional, so any of them can reach the service as null; for
        // example, a request carrying only dataSource calls getStoreAccessRank(null, dataSource,
        // null, null).
        return statisticsService.getStoreAccessRank(dataType, dataSource, start, end);
    }

    @ApiOperation(value = "数据服务量总览")
    @GetMapping("/service/all")
    public ResultBean getServiceCount() {
        return statisticsService.getServiceCount();
    }

    @ApiOperation(value = "服务类型分类统计,serviceType 服务类型:Arcgisserver，geoserver等;地图服务，要素服务等")
    @GetMapping("/service/count")
    public ResultBean getServiceCount(@RequestParam(name = "serviceType", defaultValue = "") String serviceType) {
        // Unlike the store handlers, every service-count endpoint, including the bucketed ones,
        // defaults serviceType to an empty string instead of requiring it.
        return statisticsService.getServiceCount(serviceType);
    }

    @ApiOperation(value = "按天统计服务类型总量,serviceType 服务类型:Arcgisserver，geoserver等;地图服务，要素服务等")
    @GetMapping("/service/count/day")
    public ResultBean getServiceCountByDay(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                    @RequestParam(name = "start", required = false) Long start,
                                    @RequestParam(name = "end", required = false) Long end) {
        // With no query string at all this becomes getServiceCount("", "day", null, null).
        return statisticsService.getServiceCount(serviceType, "day", start, end);
    }

    @ApiOperation(value = "按周统计服务类型总量,serviceType 服务类型:Arcgisserver，geoserver等;地图服务，要素服务等")
    @GetMapping("/service/count/week")
    public ResultBean getServiceCountByWeek(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                     @RequestParam(name = "start", required = false) Long start,
                                     @RequestParam(name = "end", required = false) Long end) {
        // Identical to the daily handler apart from the "week" bucket.
        return statisticsService.getServiceCount(serviceType, "week", start, end);
    }

    @ApiOperation(value = "按月统计服务类型总量,serviceType 服务类型:Arcgisserver，geoserver等;地图服务，要素服务等")
    @GetMapping("/service/count/month")
    public ResultBean getServiceCountByMonth(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                      @RequestParam(name = "start", required = false) Long start,
                                      @RequestParam(name = "end", required = false) Long end) {
        // Identical to the daily handler apart from the "month" bucket.
        return statisticsService.getServiceCount(serviceType, "month", start, end);
    }

    @ApiOperation(value = "按年统计服务类型总量,serviceType 服务类型:Arcgisserver，geoserver等;地图服务，要素服务等")
    @GetMapping("/service/count/year")
    public ResultBean getServiceCountByYear(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                     @RequestParam(name = "start", required = false) Long start,
                                     @RequestParam(name = "end", required = false) Long end) {
        // Identical to the daily handler apart from the "year" bucket.
        return statisticsService.getServiceCount(serviceType, "year", start, end);
    }

    @ApiOperation(value = "服务使用排行统计, serviceType 服务类型:Arcgisserver，geoserver等;地图服务，要素服务等")
    @GetMapping("/service/count/rank")
    public ResultBean getServiceCountRank(@RequestParam(name = "serviceType", defaultValue = "") String serviceType) {
        // Takes no time range, so the ranking covers whatever period the service chooses when
        // given only a type.
        return statisticsService.getServiceCountRank(serviceType);
    }

    @ApiOperation(value = "根据关键字统计指定服务类型数据量,serviceType 服务类型:Arcgisserver，geoserver等;地图服务，要素服务等")
    @GetMapping("/service/count/classification")
    public ResultBean getServiceCountByTags(String serviceType) {
        // The parameter has no @RequestParam annotation, and Spring treats such a simple String
        // argument as an optional request parameter, so an absent serviceType arrives as null here
        // rather than as the empty string the sibling handlers default to.
        return statisticsService.getServiceCountByTags(serviceType);
    }

    @ApiOperation(value = "数据服务访问情况总览")
    @GetMapping("/service/access/all")
    public ResultBean getServiceAccessCount() {
        return statisticsService.getServiceAccessCount();
    }

    @ApiOperation(value = "服务类型访问次数统计,operateType 操作类型:查看(view)、编辑(edit)、共享(share)等")
    @GetMapping("/service/access/count")
    public ResultBean getServiceAccessCount(@RequestParam(name = "operateType", required = false) String operateType,
                                            @RequestParam(name = "start", required = false) Long start,
                                            @RequestParam(name = "end", required = false) Long end) {
        // operateType is optional and has no default, so an omitted value reaches the service as
        // null.
        return statisticsService.getServiceAccessCount(operateType, start, end);
    }

    @ApiOperation(value = "服务使用统计排行,operateType 操作类型:查看(view)、编辑(edit)、共享(share)等")
    @GetMapping("/service/access/rank")
    public ResultBean getServiceAccessRank(@RequestParam(name = "operateType", required = false) String operateType,
                                           @RequestParam(name = "start", required = false) Long start,
                                           @RequestParam(name = "end", required = false) Long end) {
        // Shares its parameter contract with the access-count handler above and returns the
        // service's ranking unchanged.
        return statisticsService.getServiceAccessRank(operateType, start, end);
    }

    // Currently returns an empty result
    @ApiOperation(value = "数据分析任务量总览")
    @GetMapping("/analysis/count")
    public ResultBean getAnalysisCount() {
        return new ResultBean();
    }

}
