/*
 * Records an audit event for an operation. It attaches the caller's display alias and client IP to
 * the given data map and adds the event to ZipkinAuditEventRepository. The login name comes from
 * the Spring Security context, and the alias is fetched from UserManagerClient. Any exception,
 * including a failing user lookup, is logged and swallowed, so audit logging never breaks the
 * calling operation.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.formcenter.service.FormOpLogService;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.starter.gcas.util.ClientIpUtils;
import cn.syvatec.gtc.starter.gscas.audit.ZipkinAuditEventRepository;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

@Service
public class FormOpLogServiceImpl implements FormOpLogService {
    private static final Logger logger = LoggerFactory.getLogger(FormOpLogServiceImpl.class);

    @Autowired
    private ZipkinAuditEventRepository zipkinAuditEventRepository;

    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private HttpServletRequest request;

    @Override
    public void saveLog(String type, Map data) {
        try {
            // Both values stay "unknown" when there is no authentication.
            String principal="unknown";
            String alias="unknown";
            if(SecurityContextHolder.getContext()!=null && SecurityContextHolder.getContext().getAuthentication()!=null){
                principal=SecurityContextHolder.getContext().getAuthentication().getName();
                UserDto dto=userManagerClient.getUserDetailByUsername(principal);
                alias=dto.getAlias();
            }
            // The caller's map is modified in place, so it must be mutable. If a put throws, the
            // event is not saved and the error is only logged.
            data.put("principalName",alias);
            data.put("remoteAddr", ClientIpUtils.getRemoteHost(request));
            // The event's principal is the login name, while the alias goes into the data under
            // principalName.
            AuditEvent auditEvent=new AuditEvent(principal,type,data);
            zipkinAuditEventRepository.add(auditEvent);
        }catch (Exception e){
            logger.error("saveLog",e);
        }
    }
}
