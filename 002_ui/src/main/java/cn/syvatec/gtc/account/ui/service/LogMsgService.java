package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * @description 用户相关操作日志
 */
public interface LogMsgService {

    /**
     * @description 用户登录、登出
     * @param pageable
     * @param operation 操作类型，LOGIN/LOGOUT/CHANGING
     * @param startTime 时间范围起始值
     * @param endTime 时间范围终止值
     * @return Page<AuditLogDto>
     */
    Page<AuditLogDto> listAuditLogs(Pageable pageable, String account, String operation, Long startTime, Long endTime);
}
