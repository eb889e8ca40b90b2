/*
 * Runs after a logout succeeds: it picks a redirect target, publishes a LOGOUT_SUCCESS audit event
 * when an authentication is present, then redirects unless the response is already committed.
 * determineTargetUrl narrows the URL chosen by the Spring base class to relative or same-host
 * addresses, or to hosts of registered clients' redirect URIs, and otherwise falls back to the
 * default target URL. The event goes through the ApplicationEventPublisher that Spring supplies
 * via setApplicationEventPublisher. classify and clientRepo are set from outside, and clientRepo
 * must be set before any logout whose target fails the same-host check.
 */
package cn.syvatec.gtc.sso.config.handler;

import cn.syvatec.gtc.sso.dao.ClientRepo;
import cn.syvatec.gtc.sso.domain.dto.AuthUserDetails;
import cn.syvatec.gtc.sso.model.entity.Client;
import cn.syvatec.gtc.sso.util.BaseUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.boot.actuate.audit.listener.AuditApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.AbstractAuthenticationTargetUrlRequestHandler;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;
import org.springframework.util.StringUtils;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * 登出成功跳转处理
 *
 */
public class SimpleUrlLogoutEventSuccessHandler extends AbstractAuthenticationTargetUrlRequestHandler implements LogoutSuccessHandler, ApplicationEventPublisherAware {
    //事件发布器，用于发布审计事件
    private ApplicationEventPublisher publisher;

    //日志分类
    private String classify;

    //已登记的客户端，其回调地址的主机可作登出后的跳转目标
    private ClientRepo<Client> clientRepo;

    @Override
    public void onLogoutSuccess(final HttpServletRequest request, final HttpServletResponse response, final Authentication authentication) throws IOException, ServletException{
        // The target is computed once, before the audit event, so the same value is both recorded
        // in the event and used for the redirect.
        final String targetUrl = determineTargetUrl(request, response);
        //authentication 为空时不发布审计事件
        if (null != authentication) {
            Map<String, Object> data = new HashMap<>();
            // A null target is still recorded, as unknown, so the event always carries a targetUrl
            // key.
            if (null != targetUrl) {
                data.put("targetUrl", targetUrl);
            } else {
                data.put("targetUrl", "unknown");
            }

            // The remote address kept on an AuthUserDetails principal is preferred; the address is
            // read from the current request only when that one is absent or empty.
            String ip = null;
            if (authentication.getPrincipal() instanceof AuthUserDetails) {
                ip = ((AuthUserDetails) authentication.getPrincipal()).getRemoteAddr();
            }
            if (StringUtils.isEmpty(ip)) {
                ip = BaseUtils.getLoginIp(request);
            }
            data.put("remoteAddr", ip);

            //当前认证的详细信息
            if (authentication.getDetails() != null) {
                data.put("details", authentication.getDetails());
            }
            // Principal types other than UserDetails are audited under the name unknown.
            String principal = "unknown";
            if (authentication.getPrincipal() instanceof UserDetails) {
                principal = ((UserDetails) authentication.getPrincipal()).getUsername();
            }
            data.put("logClassify", classify);
            publish(new AuditEvent(principal, "LOGOUT_SUCCESS", data));
        }

        // The audit event above has already been published even when the redirect is skipped here.
        if (response.isCommitted()) {
            logger.debug("Response has already been committed. Unable to redirect to " + targetUrl);
            return;
        }

        getRedirectStrategy().sendRedirect(request, response, targetUrl);
    }

    /**
     * 注册ApplicationEventPublisher，用于发布审计事件
     *
     * @param publisher
     */
    @Override
    public void setApplicationEventPublisher(ApplicationEventPublisher publisher) {
        this.publisher = publisher;
    }

    /**
     * 返回事件发布器
     *
     * @return
     */
    protected ApplicationEventPublisher getPublisher() {
        return publisher;
    }

    /**
     * 发布审计事件
     *
     * @param event
     */
    protected void publish(AuditEvent event) {
        // Without an injected publisher the event is dropped and the logout carries on.
        if (getPublisher() != null) {
            getPublisher().publishEvent(new AuditApplicationEvent(event));
        }
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setClientRepo(ClientRepo<Client> clientRepo) {
        this.clientRepo = clientRepo;
    }

    /**
     * 登出后只跳转到本站地址、与本服务同主机的地址或已登记客户端回调地址的主机，其余跳转到默认地址
     */
    @Override
    protected String determineTargetUrl(HttpServletRequest request, HttpServletResponse response) {
        // The base class result comes from the target URL parameter or the configured default.
        String targetUrl = super.determineTargetUrl(request, response);
        // Relative URLs such as /index pass here, as does any http or https URL whose host matches
        // the request's server name, ignoring case.
        if (SyvatecAuthenticationSuccessHandler.isSameHostUrl(request.getServerName(), targetUrl)) {
            return targetUrl;
        }
        for (Client client : clientRepo.findAll()) {
            for (String redirectUri : StringUtils.commaDelimitedListToStringArray(client.getRedirectUri())) {
                if (SyvatecAuthenticationSuccessHandler.isSameHostUrl(UriComponentsBuilder.fromUriString(redirectUri.trim()).build().getHost(), targetUrl)) {
                    return targetUrl;
                }
            }
        }
        // Anything else, including non-http schemes or unparsable URLs, ends at the default
        // target.
        return getDefaultTargetUrl();
    }
}
