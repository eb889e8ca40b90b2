package cn.syvatec.gtc.sso.config.handler;

import cn.syvatec.gtc.sso.domain.dto.AuthUserDetails;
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

/**
 * 登出成功跳转处理
 *
 */
public class SimpleUrlLogoutEventSuccessHandler extends AbstractAuthenticationTargetUrlRequestHandler implements LogoutSuccessHandler, ApplicationEventPublisherAware {
    //事件发布器，用于发布审计事件
    private ApplicationEventPublisher publisher;

    //日志分类
    private String classify;

    @Override
    public void onLogoutSuccess(final HttpServletRequest request, final HttpServletResponse response, final Authentication authentication) throws IOException, ServletException{
        final String targetUrl = determineTargetUrl(request, response);
        //authentication 为空时不发布审计事件
        if (null != authentication) {
            Map<String, Object> data = new HashMap<>();
            if (null != targetUrl) {
                data.put("targetUrl", targetUrl);
            } else {
                data.put("targetUrl", "unknown");
            }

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
            String principal = "unknown";
            if (authentication.getPrincipal() instanceof UserDetails) {
                principal = ((UserDetails) authentication.getPrincipal()).getUsername();
            }
            data.put("logClassify", classify);
            publish(new AuditEvent(principal, "LOGOUT_SUCCESS", data));
        }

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
        if (getPublisher() != null) {
            getPublisher().publishEvent(new AuditApplicationEvent(event));
        }
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }
}
