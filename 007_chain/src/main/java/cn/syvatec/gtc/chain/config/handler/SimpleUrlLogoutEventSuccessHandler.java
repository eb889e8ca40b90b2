/*
 * Handles a finished logout by publishing an audit event and then redirecting. The publisher must
 * be given through the setter, otherwise no event is sent and only the redirect happens.
 */
package cn.syvatec.gtc.chain.config.handler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.boot.actuate.audit.listener.AuditApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.AbstractAuthenticationTargetUrlRequestHandler;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;

/**
 * 登出成功：发布登出审计事件，再转到 redirect_uri 或默认地址
 */
public class SimpleUrlLogoutEventSuccessHandler extends AbstractAuthenticationTargetUrlRequestHandler implements LogoutSuccessHandler {

    /**
     * Null until setApplicationEventPublisher is called; no event is published while it stays
     * null.
     */
    private ApplicationEventPublisher publisher;

    @Override
    public void onLogoutSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException, ServletException {
        // Resolved before the event so that the audit data records where the user is sent.
        String targetUrl = determineTargetUrl(request, response);
        // A logout with no authentication produces no event.
        if (null != authentication && publisher != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("targetUrl", targetUrl);
            data.put("remoteAddr", request.getRemoteAddr());
            // Principals that are not UserDetails, such as a plain string, are recorded as
            // "unknown".
            String principal = "unknown";
            if (authentication.getPrincipal() instanceof UserDetails) {
                principal = ((UserDetails) authentication.getPrincipal()).getUsername();
            }
            publisher.publishEvent(new AuditApplicationEvent(new AuditEvent(principal, "LOGOUT_SUCCESS", data)));
        }
        // A committed response can no longer be redirected; by this point the event has already
        // been published.
        if (response.isCommitted()) {
            logger.debug("Response has already been committed. Unable to redirect to " + targetUrl);
            return;
        }
        // Uses the redirect strategy inherited from the base handler.
        getRedirectStrategy().sendRedirect(request, response, targetUrl);
    }

    public void setApplicationEventPublisher(ApplicationEventPublisher publisher) {
        this.publisher = publisher;
    }
}
