/*
 * Holds a token, its validity time and a client id as a mutable value object; each setter returns
 * this, so values can be chained in one expression, and unset fields stay null or 0.
 */
package cn.syvatec.gtc.workflow.manage.tokenUtils;

/**
 * token对象
 */
public class TokenInfo {
    //token
    private String token = null;
    //token有效期
    private int time = 0;
    //当前租户
    private String clientId;

    public String getToken() {
        return token;
    }

    public TokenInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public int getTime() {
        return time;
    }

    public TokenInfo setTime(int time) {
        this.time = time;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public TokenInfo setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }
}
