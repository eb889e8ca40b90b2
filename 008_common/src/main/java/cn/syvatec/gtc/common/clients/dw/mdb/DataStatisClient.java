/*
 * Declares a Feign client for the mdb-app service that reads acquire, store, service and access
 * counts under /mdb/v1/statis; every call is a GET returning a ResultBean. Most counters come as a
 * pair of overloads: a no-argument method hitting an .../all path for a running total, and a
 * method with a type string hitting .../count for a filtered figure. Time series are fetched per
 * bucket through separate day, week, month and year paths, each taking a start and end bound.
 * Further paths serve ranking and classification queries, and getAnalysisCount reads a single
 * analysis figure.
 */
package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Overloads share a Java name but map to distinct paths, so the endpoint called depends only on
 * the argument list. For example, getStoreCount() goes to /store/all, while getStoreCount("x")
 * goes to /store/count?dataType=x. In the day, week, month and year methods, start and end are
 * declared required, so a range must be supplied. The access and service-access count and rank
 * methods mark start and end required=false, which permits an open range. Some store and service
 * filters carry defaultValue="", whereas getStoreCountByTags and the dated store methods leave
 * dataType required.
 */
@FeignClient(name = "mdb-app")
@RequestMapping("/mdb/v1/statis")
public interface DataStatisClient {

    /**
     * 获取累计下载量
     * @return
     */
    @GetMapping(value = "/acquire/all")
    ResultBean getAcquireCount();
    /**
     * 获取下载量统计
     *
     * @param taskType
     * @return
     */
    @GetMapping(value = "/acquire/count")
    ResultBean getAcquireCount(@RequestParam(name = "taskType") String taskType);

    /**
     * 天获取下载量
     * @param taskType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/acquire/count/day")
    ResultBean getAcquireCountByDay(@RequestParam(name = "taskType") String taskType,
                                    @RequestParam(name = "start") Long start,
                                    @RequestParam(name = "end") Long end);

    /**
     * 周获取下载量
     * @param taskType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/acquire/count/week")
    ResultBean getAcquireCountByWeek(@RequestParam(name = "taskType") String taskType,
                                     @RequestParam(name = "start") Long start,
                                     @RequestParam(name = "end") Long end);

    /**
     * 月获取下载量
     * @param taskType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/acquire/count/month")
    ResultBean getAcquireCountByMonth(@RequestParam(name = "taskType") String taskType,
                                      @RequestParam(name = "start") Long start,
                                      @RequestParam(name = "end") Long end);

    /**
     * 年获取下载量
     * @param taskType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/acquire/count/year")
    ResultBean getAcquireCountByYear(@RequestParam(name = "taskType") String taskType,
                                     @RequestParam(name = "start") Long start,
                                     @RequestParam(name = "end") Long end);
    /**
     * 获取累计入库量
     * @return
     */
    @GetMapping(value = "/store/all")
    ResultBean getStoreCount();

    /**
     * 获取入库量统计
     *
     * @param dataType
     * @return
     */
    @GetMapping(value = "/store/count")
    ResultBean getStoreCount(@RequestParam(name = "dataType", defaultValue = "") String dataType);

    /**
     * 天获取入库量
     * @param dataType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/store/count/day")
    ResultBean getStoreCountByDay(@RequestParam(name = "dataType") String dataType,
                                  @RequestParam(name = "start") Long start,
                                  @RequestParam(name = "end") Long end);

    /**
     * 周获取入库量
     * @param dataType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/store/count/week")
    ResultBean getStoreCountByWeek(@RequestParam(name = "dataType") String dataType,
                                   @RequestParam(name = "start") Long start,
                                   @RequestParam(name = "end") Long end);

    /**
     * 月获取入库量
     * @param dataType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/store/count/month")
    ResultBean getStoreCountByMonth(@RequestParam(name = "dataType") String dataType,
                                    @RequestParam(name = "start") Long start,
                                    @RequestParam(name = "end") Long end);

    /**
     * 年获取入库量
     * @param dataType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/store/count/year")
    ResultBean getStoreCountByYear(@RequestParam(name = "dataType") String dataType,
                                   @RequestParam(name = "start") Long start,
                                   @RequestParam(name = "end") Long end);

    /**
     * 按照分类获取入库量统计
     * @param dataType
     * @return
     */
    @GetMapping(value = "/store/count/classification")
    ResultBean getStoreCountByTags(@RequestParam(name = "dataType") String dataType);

    /**
     * 获取访问量统计
     * @return
     */
    @GetMapping(value = "/store/access/all")
    ResultBean getStoreAccessCount();

    /**
     * getStoreAccessCount1 and its overload below mirror the /store/access pair under
     * /store/access1, except that the filtered variant selects by dataSource instead of dataType.
     * Both filtered variants take optional start and end, so callers can omit either bound.
     * getStoreAccessRank below accepts dataType and dataSource together, both optional. The
     * overload rule holds here too: the no-argument form reads /store/access1/all, and the
     * three-argument form reads /store/access1/count. For example, getStoreAccessCount1("s", null,
     * null) sends GET /store/access1/count?dataSource=s with the null bounds left off.
     */
    @GetMapping(value = "/store/access1/all")
    ResultBean getStoreAccessCount1();
    /**
     * 天、周、月、年获取访问量统计
     * @param dataType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/store/access/count")
    ResultBean getStoreAccessCount(@RequestParam(name = "dataType") String dataType,
                                 @RequestParam(name = "start", required = false) Long start,
                                 @RequestParam(name = "end", required = false) Long end);


    /**
     * 天、周、月、年获取访问量统计
     * @param dataSource
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/store/access1/count")
    ResultBean getStoreAccessCount1(@RequestParam(name = "dataSource") String dataSource,
                                    @RequestParam(name = "start", required = false) Long start,
                                    @RequestParam(name = "end", required = false) Long end);


    /**
     * 获取时间段内的访问量排名统计
     * @param dataType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/store/access/rank")
    ResultBean getStoreAccessRank(@RequestParam(name = "dataType", required = false) String dataType,
                                  @RequestParam(name = "dataSource",required = false) String dataSource,
                                  @RequestParam(name = "start", required = false) Long start,
                                  @RequestParam(name = "end", required = false) Long end);

    /**
     * 获取累计服务量
     * @return
     */
    @GetMapping(value = "/service/all")
    ResultBean getServiceCount();

    /**
     * 获取服务量统计
     * @param serviceType
     * @return
     */
    @GetMapping(value = "/service/count")
    ResultBean getServiceCount(@RequestParam(name = "serviceType", defaultValue = "") String serviceType);

    /**
     * 天获取服务量
     * @param serviceType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/service/count/day")
    ResultBean getServiceCountByDay(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                    @RequestParam(name = "start") Long start,
                                    @RequestParam(name = "end") Long end);

    /**
     * 周获取服务量
     * @param serviceType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/service/count/week")
    ResultBean getServiceCountByWeek(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                     @RequestParam(name = "start") Long start,
                                     @RequestParam(name = "end") Long end);

    /**
     * 月获取服务量
     * @param serviceType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/service/count/month")
    ResultBean getServiceCountByMonth(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                      @RequestParam(name = "start") Long start,
                                      @RequestParam(name = "end") Long end);

    /**
     * 年获取服务量
     * @param serviceType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/service/count/year")
    ResultBean getServiceCountByYear(@RequestParam(name = "serviceType", defaultValue = "") String serviceType,
                                     @RequestParam(name = "start") Long start,
                                     @RequestParam(name = "end") Long end);

    /**
     * 获取服务量排名统计
     * @param serviceType
     * @return
     */
    @GetMapping(value = "/service/count/rank")
    ResultBean getServiceCountRank(@RequestParam(name = "serviceType", defaultValue = "") String serviceType);

    /**
     *按分类获取服务统计量
     * @param serviceType
     * @return
     */
    @GetMapping(value = "/service/count/classification")
    ResultBean getServiceCountByTags(@RequestParam(name = "serviceType", defaultValue = "") String serviceType);


    /**
     * 获取累计服务访问量
     * @return
     */
    @GetMapping(value = "/service/access/all")
    ResultBean getServiceAccessCount();

    /**
     * 天、周、月、年获取服务量访问量统计
     * @param operateType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/service/access/count")
    ResultBean getServiceAccessCount(@RequestParam(name = "operateType", required = false) String operateType,
                                   @RequestParam(name = "start", required = false) Long start,
                                   @RequestParam(name = "end", required = false) Long end);

    /**
     * 获取时间段内的服务量访问量排名统计
     * @param operateType
     * @param start
     * @param end
     * @return
     */
    @GetMapping(value = "/service/access/rank")
    ResultBean getServiceAccessRank(@RequestParam(name = "operateType", required = false) String operateType,
                                    @RequestParam(name = "start", required = false) Long start,
                                    @RequestParam(name = "end", required = false) Long end);

    /**
     * 获取分析量
     * @return
     */
    @GetMapping(value = "/analysis/count")
    ResultBean getAnalysisCount();
}
