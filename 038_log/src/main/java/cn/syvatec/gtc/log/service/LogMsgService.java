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
     * @param event
     * @param principal
     * @param begin
     * @param end
     * @param pageable
     * @return
     */
    Page<AuditLogDto> listAuditLogs(Pageable pageable, String event, String principal, Long begin, Long end);

    /**
     * 查询审查日志
     *
     * @param pageable
     * @param index
     * @return
     */
    Page<AuditLogDto> listAuditLogs(Pageable pageable, String index);

    /**
     * 日志查询
     *
     * @param pageable
     * @param event
     * @param principal
     * @param classify
     * @param begin
     * @param end
     * @param conditions
     * @return
     * @see org.springframework.data.domain.Page
     * @see cn.syvatec.gtc.sso.domain.dto.AuditLogDto
     */
    Page<AuditLogDto> listLogs(Pageable pageable, String event, String principal, String classify, Long begin, Long end, List<QueryLogCondition> conditions);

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
     * @param event
     * @param principal
     * @param begin
     * @param end
     * @return
     * @see cn.syvatec.gtc.sso.domain.dto.AccessStatsDto
     */
    AccessStatsDto accessStatistics(String event, String principal, Long begin, Long end);

    /**
     * 统计每天访问信息
     *
     * @param app
     * @param event
     * @param principal
     * @param begin
     * @param end
     * @return
     * @see cn.syvatec.gtc.sso.domain.dto.TimeAccessStatsDto
     */
    List<TimeAccessStatsDto> dayAccessStatistics(String app, String event, String principal, Long begin, Long end);

    /**
     * 峰值访问统计
     *
     * @param app
     * @param url
     * @param begin
     * @param end
     * @return
     * @see cn.syvatec.gtc.sso.domain.dto.MaxAccessStatsDto
     */
    MaxAccessStatsDto maxAccessStatistics(String app, String url, Long begin, Long end);


    /**
     * 查询
     */
    String generalQuery(String query) throws IOException;

    void deleteIndex(String index);

    void initResWindow();

    /**
     * 统计任意条件的业务日志
     *
     * @param statisticKey
     * @param begin
     * @param end
     * @param conditions
     * @return
     * @see AccessStatsDto
     */
    AccessStatsDto statisticLog(String statisticKey, Long begin, Long end, List<QueryLogCondition> conditions);
}
