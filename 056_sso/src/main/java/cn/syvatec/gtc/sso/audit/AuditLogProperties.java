package cn.syvatec.gtc.sso.audit;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "logging.security.collection")
public class AuditLogProperties {

    /**
     * 是否记录鉴权成功日志
     */
    private boolean authorizationSuccess=true;
    /**
     * 是否记录认证成功日志
     */
    private boolean authenticationSuccess=true;

    public boolean isAuthorizationSuccess() {
        return authorizationSuccess;
    }

    public void setAuthorizationSuccess(boolean authorizationSuccess) {
        this.authorizationSuccess = authorizationSuccess;
    }

    public boolean isAuthenticationSuccess() {
        return authenticationSuccess;
    }

    public void setAuthenticationSuccess(boolean authenticationSuccess) {
        this.authenticationSuccess = authenticationSuccess;
    }
}
