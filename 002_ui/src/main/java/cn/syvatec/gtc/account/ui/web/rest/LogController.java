/*
 * Serves the audit-log table. A GET takes layui paging and optional filters and passes them to the
 * log service, then wraps the page it gets back in a LayPage.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.LogMsgService;
import cn.syvatec.gtc.account.ui.vo.LayPage;
import cn.syvatec.gtc.account.ui.vo.LayPageable;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/log")
public class LogController {
    @Autowired
    private LogMsgService logMsgService;

    /**
     * Every filter is optional and reaches the service as null when it is absent; paging defaults
     * to page 1 with limit 10 through LayPageable.
     */
    @GetMapping("/audit")
    LayPage<AuditLogDto> listAuditLogs(
            LayPageable pageable,
            @RequestParam(name = "account", required = false) String account,
            @RequestParam(name = "operation", required = false) String operation,
            @RequestParam(name = "startTime", required = false) Long startTime,
            @RequestParam(name = "endTime", required = false) Long endTime
    ){
        // layui counts pages from 1 while PageRequest counts from 0, so page 2 with limit 5
        // becomes index 1 of size 5. A page of 0 would give -1, which PageRequest rejects with
        // IllegalArgumentException.
        PageRequest pageRequest = new PageRequest(pageable.getPage()-1, pageable.getLimit());
        Page<AuditLogDto> recordPage = logMsgService.listAuditLogs(pageRequest, account, operation, startTime, endTime);
        // count is the total across all pages, while data holds only this page's rows.
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }
}
