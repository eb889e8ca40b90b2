/*
 * Feign client for the log-app service that reads paged audit logs, overall and per-day access
 * statistics, and runs a free-form query. Unlike the account-app clients in this package it names
 * no configuration class. The statistics and audit calls share the optional event, principal,
 * begin and end filters.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;
import cn.syvatec.gtc.sso.domain.dto.TimeAccessStatsDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 日志服务：审计日志与访问统计（038_log /rest/v1/logs）
 */
@FeignClient(name = "log-app", contextId = "logMessageClient")
public interface LogMessageClient {

    /**
     * begin and end are Long bounds sent as query parameters; each null filter is dropped from the
     * query, so any mix of event, principal and time range can be left out.
     */
    @GetMapping("/rest/v1/logs/audit")
    Page<AuditLogDto> listAuditLogs(Pageable pageable,
        @RequestParam(name = "event", required = false) String event,
        @RequestParam(name = "principal", required = false) String principal,
        @RequestParam(name = "begin", required = false) Long begin,
        @RequestParam(name = "end", required = false) Long end);

    /**
     * Takes the same four filters as listAuditLogs but no Pageable, and returns one AccessStatsDto
     * instead of a page.
     */
    @GetMapping("/rest/v1/logs/access-stats")
    AccessStatsDto accessStatistics(@RequestParam(name = "event", required = false) String event,
                                    @RequestParam(name = "principal", required = false) String principal,
                                    @RequestParam(name = "begin", required = false) Long begin,
                                    @RequestParam(name = "end", required = false) Long end);

    /**
     * Adds an optional app filter to the accessStatistics filters and returns a list of
     * TimeAccessStatsDto rather than a single summary.
     */
    @GetMapping("/rest/v1/logs/day-access-stats")
    List<TimeAccessStatsDto> dayAccessStatistics(@RequestParam(name = "app", required = false) String app,
                                                 @RequestParam(name = "event", required = false) String event,
                                                 @RequestParam(name = "principal", required = false) String principal,
                                                 @RequestParam(name = "begin", required = false) Long begin,
                                                 @RequestParam(name = "end", required = false) Long end);

    /**
     * The query text is posted as the raw request body and the reply comes back as an unparsed
     * String, so its format is set by the server and read by the caller.
     */
    @PostMapping("/rest/v1/logs/query")
    String generalQuery(@RequestBody String query);
}
