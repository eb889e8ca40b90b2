package cn.syvatec.gtc.log.service;

import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;
import cn.syvatec.gtc.sso.domain.dto.MaxAccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;
import cn.syvatec.gtc.sso.domain.dto.TimeAccessStatsDto;

import java.io.IOException;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface LogMsgService {
    /**
     * 查询日志
     *
     * @param appId
     * @param keyword
     * @param startTime
     * @param endTime
     * @param pageable
     * @return
     */
    Page<AuditLogDto> listAuditLogs(Pageable pageable, String appId, String keyword, Long startTime, Long endTime);

    /**
     * 查询审查日志
     *
     * @param pageable
     * @param params
     * @return
     */
    Page<AuditLogDto> listAuditLogs(Pageable pageable, String params);

    /**
     * 日志查询
     *
     * @param pageable
     * @param appId
     * @param keyword
     * @param type
     * @param startTime
     * @param endTime
     * @param conditionList
     * @return
     * @see org.springframework.data.domain.Page
     * @see cn.syvatec.gtc.sso.domain.dto.AuditLogDto
     */
    Page<AuditLogDto> listLogs(Pageable pageable, String appId, String keyword, String type, Long startTime, Long endTime, List<QueryLogCondition> conditionList);

    /**
     * 日志详情
     *
     * @param id
     * @return
     * @see cn.syvatec.gtc.sso.domain.dto.AuditLogDto
     */
    AuditLogDto getAuditLogDetail(String id);

    /**
     * 统计访问信息
     *
     * @param appId
     * @param urlId
     * @param startTime
     * @param endTime
     * @return
     * @see cn.syvatec.gtc.sso.domain.dto.AccessStatsDto
     */
    AccessStatsDto accessStatistics(String appId, String urlId, Long startTime, Long endTime);

    /**
     * 统计每天访问信息
     *
     * @param appId
     * @param urlId
     * @param fixedUnit
     * @param startTime
     * @param endTime
     * @return
     * @see cn.syvatec.gtc.sso.domain.dto.TimeAccessStatsDto
     */
    List<TimeAccessStatsDto> dayAccessStatistics(String appId, String urlId, String fixedUnit, Long startTime, Long endTime);

    /**
     * 峰值访问统计
     *
     * @param appId
     * @param urlId
     * @param startTime
     * @param endTime
     * @return
     * @see cn.syvatec.gtc.sso.domain.dto.MaxAccessStatsDto
     */
    MaxAccessStatsDto maxAccessStatistics(String appId, String urlId, Long startTime, Long endTime);


    /**
     * 查询
     */
    String generalQuery(String params) throws IOException;

    void deleteIndex(String index);

    void initResWindow();

    /**
     * 统计任意条件的业务日志
     *
     * @param appId
     * @param startTime
     * @param endTime
     * @param conditions
     * @return
     * @see AccessStatsDto
     */
    AccessStatsDto statisticLog(String appId, Long startTime, Long endTime, List<QueryLogCondition> conditions);
}
