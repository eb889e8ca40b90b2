/*
 * Keeps one process-wide access token and its expiry time in seconds, reached through the eagerly
 * created INSTANCE singleton. Both fields are volatile, so each write becomes visible to other
 * threads.
 */
package cn.syvatec.gtc.message.dao;

/**
 * @description: 访问令牌的本地缓存（单例），time为令牌失效时刻（秒）
 */
public class TokenDataRepo {
    private static final TokenDataRepo INSTANCE = new TokenDataRepo();

    private volatile String token;
    private volatile int time;

    private TokenDataRepo() {
    }

    public static TokenDataRepo getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
