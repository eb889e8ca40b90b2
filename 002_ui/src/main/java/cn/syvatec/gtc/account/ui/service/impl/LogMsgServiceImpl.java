package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.LogMsgService;
import cn.syvatec.gtc.clients.LogMessageClient;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Forwards audit-log queries: the operation is the log's event and the account its principal; the
 * time range is boxed so callers may pass null, and it reaches the client as given.
 */
@Service
public class LogMsgServiceImpl implements LogMsgService {

    @Autowired
    private LogMessageClient logMessageClient;

    @Override
    public Page<AuditLogDto> listAuditLogs(Pageable pageable, String account, String operation, Long startTime, Long endTime) {
        return logMessageClient.listAuditLogs(pageable, operation, account, startTime, endTime);
    }

}
