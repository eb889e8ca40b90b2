/*
 * Records three kinds of access events, on stored tables, services and analysis operators, each
 * with a Long creation time and a creator. It returns counts and rankings of those events wrapped
 * in ResultBean, most of them narrowed by a start and end time.
 */
package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import java.util.Map;

/**
 * @description 数据访问相关
 */
public interface DataAccessService {
    void logStoreAccess(String tableId, String tableName, String dataType, String dataSource, Long createTime, String operateType, String createBy);
    void logServiceAccess(String serviceId, String layerName, String serviceName, String serviceType, Long createTime, String operateType, String createBy);
    /**
     * Unlike the other two logs, analysis events carry no operateType.
     */
    void logAnalysisAccess(String operatorId, String operatorName, String operatorType, Long createTime, String createBy);
    ResultBean getStoreAccessCount();
    ResultBean getStoreAccessCount1();
    ResultBean getStoreAccessCount(String dataType, Long start, Long end);
    ResultBean getStoreAccessCount1(String dataSource, Long start, Long end);
    ResultBean getStoreAccessRank(String dataType, String dataSource, Long start, Long end);
    ResultBean getServiceAccessCount();
    ResultBean getServiceAccessCount(String operateType, Long start, Long end);
    ResultBean getServiceAccessRank(String operateType, Long start, Long end);
    ResultBean getAnalysisAccessCount(Long start, Long end, Map<String, String> filterFields);
    /**
     * statisticKeys is a single string; filterFields is the same string map that
     * getAnalysisAccessCount takes.
     */
    ResultBean getAnalysisAccessRank(final String statisticKeys, Long start, Long end, Map<String, String> filterFields);
}
