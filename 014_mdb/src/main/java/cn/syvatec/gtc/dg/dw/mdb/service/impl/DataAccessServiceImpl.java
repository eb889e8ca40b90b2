/*
 * Records access events for stored data, services and analysis operators as key-value audit
 * entries, and reads back grouped statistics on those events. Each log method builds a map from
 * its arguments and adds it to one of three indexes through CustomAuditEventRepository. The
 * statistic methods call CustomRecordClient.statisticLog with the same index, the field to group
 * by, a time range and optional filter conditions. Any exception thrown inside their try block is
 * logged and turned into a null return, so callers must handle a null ResultBean.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.clients.CustomRecordClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.service.DataAccessService;
import cn.syvatec.gtc.sso.domain.dto.LogStatisticResDto;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;
import cn.syvatec.gtc.starter.gscas.audit.CustomAuditEventRepository;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class DataAccessServiceImpl implements DataAccessService {
    private static final Logger log = Logger.getLogger(DataAccessServiceImpl.class);
    /**
     * These index names are used both when audit entries are added and when statistics are
     * queried. Changing one value makes reads and writes point at different indexes.
     */
    private final String INDEX_STORE = "mdb-store-access";
    private final String INDEX_SERVICE = "mdb-service-access";
    private final String INDEX_ANALYSIS = "mdb-analysis-access";
    @Autowired
    private CustomAuditEventRepository customAuditEventRepository;
    @Autowired
    private CustomRecordClient customRecordClient;

    @Override
    public void logStoreAccess(String tableId, String tableName, String dataType, String dataSource, Long createTime, String operateType, String createBy) {
        // The map keys dataType and dataSource are the field names that the store statistics below
        // group and filter on, so renaming a key breaks those queries.
        Map<String, Object> data = Maps.newHashMap();
        data.put("tableId", tableId);
        data.put("tableName", tableName);
        data.put("dataType", dataType);
        data.put("dataSource", dataSource);
        data.put("createTime", createTime);
        data.put("operateType", operateType);
        data.put("createBy", createBy);
        customAuditEventRepository.add(INDEX_STORE, "", data);
    }

    @Override
    public void logServiceAccess(String serviceId, String layerName, String serviceName, String serviceType, Long createTime, String operateType, String createBy) {
        // serviceType and operateType are the keys that the service statistics group and filter
        // on.
        Map<String, Object> data = Maps.newHashMap();
        data.put("serviceId", serviceId);
        data.put("layerName", layerName);
        data.put("serviceName", serviceName);
        data.put("serviceType", serviceType);
        data.put("createTime", createTime);
        data.put("operateType", operateType);
        data.put("createBy", createBy);
        customAuditEventRepository.add(INDEX_SERVICE, "", data);
    }

    @Override
    public void logAnalysisAccess(String operatorId, String operatorName, String operatorType, Long createTime, String createBy) {
        Map<String, Object> data = Maps.newHashMap();
        data.put("operatorId", operatorId);
        data.put("operatorName", operatorName);
        data.put("operatorType", operatorType);
        data.put("createTime", createTime);
        data.put("createBy", createBy);
        customAuditEventRepository.add(INDEX_ANALYSIS, "", data);
    }

    @Override
    public ResultBean getStoreAccessCount() {
        try {
            List<QueryLogCondition> conditions = new ArrayList<>();
            // Groups every store event by dataType over the span from 0 to the current time, from
            // new Date().getTime() in milliseconds. The condition list is empty, so no filter is
            // applied.
            List<LogStatisticResDto> logStatisticResDto = customRecordClient.statisticLog(INDEX_STORE, "dataType", 0L, new Date().getTime(), conditions);
            return new ResultBean(logStatisticResDto);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public ResultBean getStoreAccessCount1() {
        try {
            List<QueryLogCondition> conditions = new ArrayList<>();
            // Same query as the no-argument getStoreAccessCount, but grouped by dataSource instead
            // of dataType.
            List<LogStatisticResDto> logStatisticResDto = customRecordClient.statisticLog(INDEX_STORE, "dataSource", 0L, new Date().getTime(), conditions);
            return new ResultBean(logStatisticResDto);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public ResultBean getStoreAccessCount(String dataType, Long start, Long end) {
        // conditions stays null when dataType is null or empty. Otherwise it holds one equal
        // condition: dataType "vector" gives {type equal, key dataType, value vector}, so the
        // grouped result keeps only that value. Note that the no-filter case passes null here,
        // while the no-argument overload passes an empty list.
        List<QueryLogCondition> conditions = null;
        if (!StringUtil.isNullOrEmpty(dataType)) {
            QueryLogCondition queryLogCondition = new QueryLogCondition();
            queryLogCondition.setType("equal");
            queryLogCondition.setKey("dataType");
            queryLogCondition.setValue(dataType);
            conditions = Lists.newArrayList(queryLogCondition);
        }
        try {
            // start and end are passed through unchanged. The no-argument overloads use 0 and the
            // current time in milliseconds, so callers should use the same unit.
            List<LogStatisticResDto> logStatisticResDto = customRecordClient.statisticLog(INDEX_STORE, "dataType", start, end, conditions);
            return new ResultBean(logStatisticResDto);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public ResultBean getStoreAccessCount1(String dataSource, Long start, Long end) {
        // Mirrors the dataType overload, but filters and groups on dataSource.
        List<QueryLogCondition> conditions = null;
        if (!StringUtil.isNullOrEmpty(dataSource)) {
            QueryLogCondition queryLogCondition = new QueryLogCondition();
            queryLogCondition.setType("equal");
            queryLogCondition.setKey("dataSource");
            queryLogCondition.setValue(dataSource);
            conditions = Lists.newArrayList(queryLogCondition);
        }
        try {
            List<LogStatisticResDto> logStatisticResDto = customRecordClient.statisticLog(INDEX_STORE, "dataSource", start, end, conditions);
            return new ResultBean(logStatisticResDto);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
        return null;
    }


    @Override
    public ResultBean getStoreAccessRank(String dataType, String dataSource, Long start, Long end) {
        try {
            List<LogStatisticResDto> logStatisticResDto = customRecordClient.statisticLog(INDEX_STORE, "dataType", start, end, new ArrayList<>());
            return new ResultBean(logStatisticResDto);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public ResultBean getServiceAccessCount() {
        try {
            // Groups all service events by serviceType from 0 to now, with no filter.
            List<LogStatisticResDto> logStatisticResDto = customRecordClient.statisticLog(INDEX_SERVICE, "serviceType", 0L, new Date().getTime(), new ArrayList<>());
            return new ResultBean(logStatisticResDto);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public ResultBean getServiceAccessCount(String operateType, Long start, Long end) {
        // This check runs before the try block. A null operateType therefore throws
        // IllegalArgumentException to the caller instead of being logged and returned as null. An
        // empty string passes the check.
        Assert.notNull(operateType, "operateType must not null");
        try {
            // Unlike the store overloads, the filter is always built here, because operateType is
            // required.
            QueryLogCondition queryLogCondition = new QueryLogCondition();
            queryLogCondition.setKey("operateType");
            queryLogCondition.setValue(operateType);
            queryLogCondition.setType("equal");
            List<QueryLogCondition> queryLogConditions = Lists.newArrayList(queryLogCondition);
            // Queries INDEX_SERVICE grouped and filtered by operateType, so only events with exactly
            // that operateType are counted.
            List<LogStatisticResDto> logStatisticResDto = customRecordClient.statisticLog(INDEX_SERVICE, "operateType", start, end, queryLogConditions);
            return new ResultBean(logStatisticResDto);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public ResultBean getServiceAccessRank(String operateType, Long start, Long end) {
        try {
            List<LogStatisticResDto> logStatisticResDto = customRecordClient.statisticLog(INDEX_SERVICE, "operateType", start, end, new ArrayList<>());
            return new ResultBean(logStatisticResDto);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public ResultBean getAnalysisAccessCount(Long start, Long end, Map<String, String> filterFields) {
        return null;
    }

    @Override
    public ResultBean getAnalysisAccessRank(String statisticKeys, Long start, Long end, Map<String, String> filterFields) {
        return null;
    }
}
