/*
 * Declares counts and rankings for acquire tasks, stored data, services, accesses and analysis,
 * each returned as a ResultBean. Acquire, store and service counts each have three overloads: no
 * filter, a type, or a type plus an interval with start and end times.
 */
package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.ResultBean;

public interface StatisticsService {
    ResultBean getAcquireCount();
    ResultBean getAcquireCount(String taskType);
    ResultBean getAcquireCount(String taskType, String interval, Long start, Long end);
    ResultBean getStoreCount();
    ResultBean getStoreCount(String dataType);
    ResultBean getStoreCount(String dataType, String interval, Long start, Long end);
    ResultBean getStoreCountByTags(String dataType);
    /**
     * These store-access methods, and the three service-access methods below, repeat signatures
     * from DataAccessService.
     */
    ResultBean getStoreAccessCount();
    ResultBean getStoreAccessCount1();
    ResultBean getStoreAccessCount(String dataType, Long start, Long end);
    ResultBean getStoreAccessCount1(String dataSource, Long start, Long end);
    ResultBean getStoreAccessRank(String dataType, String dataSource, Long start, Long end);
    ResultBean getServiceCount();
    ResultBean getServiceCount(String serviceType);
    ResultBean getServiceCount(String serviceType, String interval, Long start, Long end);
    ResultBean getServiceCountRank(String serviceType);
    ResultBean getServiceCountByTags(String serviceType);
    ResultBean getServiceAccessCount();
    ResultBean getServiceAccessCount(String operateType, Long start, Long end);
    ResultBean getServiceAccessRank(String operateType, Long start, Long end);
    ResultBean getAnalysisCount();
}
