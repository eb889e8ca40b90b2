package cn.syvatec.gtc.sso.config;

import cn.syvatec.gtc.sso.manager.MsgManager;

import java.util.Arrays;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.security.web.authentication.session.ChangeSessionIdAuthenticationStrategy;
import org.springframework.security.web.authentication.session.CompositeSessionAuthenticationStrategy;
import org.springframework.security.web.authentication.session.RegisterSessionAuthenticationStrategy;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;
import org.springframework.security.web.session.ConcurrentSessionFilter;
import org.springframework.security.web.session.SessionInformationExpiredStrategy;

/**
 * 会话管理配置：登录时按 {@link SyvatecConcurrentSessionControlAuthenticationStrategy} 控制同一用户的会话数
 * （超出时挤掉最久未用的会话并通知），在会话登记表中登记新会话，并由 ConcurrentSessionFilter 让已过期的会话失效。
 */
public class SyvatecSessionManagementConfigurer extends AbstractHttpConfigurer<SyvatecSessionManagementConfigurer, HttpSecurity> {

    private SessionCreationPolicy sessionCreationPolicy = SessionCreationPolicy.IF_REQUIRED;
    private String invalidSessionUrl;
    private int maximumSessions = -1;
    private boolean maxSessionsPreventsLogin;
    private SessionInformationExpiredStrategy expiredSessionStrategy;
    private SessionRegistry sessionRegistry;
    private MsgManager msgManager;

    public void setMsgManager(MsgManager msgManager) {
        this.msgManager = msgManager;
    }

    public SyvatecSessionManagementConfigurer sessionCreationPolicy(SessionCreationPolicy sessionCreationPolicy) {
        this.sessionCreationPolicy = sessionCreationPolicy;
        return this;
    }

    public SyvatecSessionManagementConfigurer invalidSessionUrl(String invalidSessionUrl) {
        this.invalidSessionUrl = invalidSessionUrl;
        return this;
    }

    public SyvatecSessionManagementConfigurer maximumSessions(int maximumSessions) {
        this.maximumSessions = maximumSessions;
        return this;
    }

    public SyvatecSessionManagementConfigurer maxSessionsPreventsLogin(boolean maxSessionsPreventsLogin) {
        this.maxSessionsPreventsLogin = maxSessionsPreventsLogin;
        return this;
    }

    public SyvatecSessionManagementConfigurer expiredSessionStrategy(SessionInformationExpiredStrategy expiredSessionStrategy) {
        this.expiredSessionStrategy = expiredSessionStrategy;
        return this;
    }

    public SyvatecSessionManagementConfigurer sessionRegistry(SessionRegistry sessionRegistry) {
        this.sessionRegistry = sessionRegistry;
        return this;
    }

    @Override
    public void init(HttpSecurity http) throws Exception {
        SyvatecConcurrentSessionControlAuthenticationStrategy concurrentStrategy =
                new SyvatecConcurrentSessionControlAuthenticationStrategy(sessionRegistry, msgManager);
        concurrentStrategy.setMaximumSessions(maximumSessions);
        concurrentStrategy.setExceptionIfMaximumExceeded(maxSessionsPreventsLogin);
        SessionAuthenticationStrategy strategy = new CompositeSessionAuthenticationStrategy(Arrays.asList(
                postProcess(concurrentStrategy),
                new ChangeSessionIdAuthenticationStrategy(),
                new RegisterSessionAuthenticationStrategy(sessionRegistry)));
        http.sessionManagement()
                .sessionCreationPolicy(sessionCreationPolicy)
                .invalidSessionUrl(invalidSessionUrl)
                .sessionAuthenticationStrategy(strategy);
        // the login filters take the strategy from here when they are configured
        http.setSharedObject(SessionAuthenticationStrategy.class, strategy);
    }

    @Override
    public void configure(HttpSecurity http) throws Exception {
        ConcurrentSessionFilter filter = expiredSessionStrategy == null ? new ConcurrentSessionFilter(sessionRegistry)
                : new ConcurrentSessionFilter(sessionRegistry, expiredSessionStrategy);
        http.addFilter(postProcess(filter));
    }
}
