/*
 * Exposes REST endpoints under /rest/v1/logs for paged audit-log search, total and per-day access
 * statistics, and a raw query passthrough. Each method forwards its parameters to LogMsgService
 * unchanged and returns the service's result as the response. Every filter parameter is optional,
 * so an absent one arrives as null.
 */
package cn.syvatec.gtc.log.web;

import cn.syvatec.gtc.log.service.LogMsgService;
import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;
import cn.syvatec.gtc.sso.domain.dto.TimeAccessStatsDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 审计日志查询及访问统计
 */
@Api(value = "LogMsgController", tags = "审计日志")
@RestController
@RequestMapping("/rest/v1/logs")
public class LogMsgController {

    @Autowired
    private LogMsgService logMsgService;

    /**
     * The Pageable is resolved from Spring Data's page, size and sort request parameters. begin
     * and end are Long values passed through as given.
     */
    @ApiOperation("审计日志分页查询")
    @GetMapping("/audit")
    public Page<AuditLogDto> listAuditLogs(Pageable pageable,
                                           @RequestParam(name = "event", required = false) String event,
                                           @RequestParam(name = "principal", required = false) String principal,
                                           @RequestParam(name = "begin", required = false) Long begin,
                                           @RequestParam(name = "end", required = false) Long end) {
        return logMsgService.listAuditLogs(pageable, event, principal, begin, end);
    }

    /**
     * Takes the same filters as the audit search but no paging, and returns a single summary
     * object.
     */
    @ApiOperation("访问总量统计")
    @GetMapping("/access-stats")
    public AccessStatsDto accessStatistics(@RequestParam(name = "event", required = false) String event,
                                           @RequestParam(name = "principal", required = false) String principal,
                                           @RequestParam(name = "begin", required = false) Long begin,
                                           @RequestParam(name = "end", required = false) Long end) {
        return logMsgService.accessStatistics(event, principal, begin, end);
    }

    /**
     * Adds an optional app filter to the access filters and returns the service's list of
     * time-based statistics.
     */
    @ApiOperation("每天访问统计")
    @GetMapping("/day-access-stats")
    public List<TimeAccessStatsDto> dayAccessStatistics(@RequestParam(name = "app", required = false) String app,
                                                        @RequestParam(name = "event", required = false) String event,
                                                        @RequestParam(name = "principal", required = false) String principal,
                                                        @RequestParam(name = "begin", required = false) Long begin,
                                                        @RequestParam(name = "end", required = false) Long end) {
        return logMsgService.dayAccessStatistics(app, event, principal, begin, end);
    }

    /**
     * The request body is read as one raw String and passed on unchanged, and the service's reply
     * String becomes the response body. An IOException from the service propagates out of the
     * handler.
     */
    @ApiOperation("通用查询")
    @PostMapping("/query")
    public String generalQuery(@RequestBody String query) throws IOException {
        return logMsgService.generalQuery(query);
    }
}
