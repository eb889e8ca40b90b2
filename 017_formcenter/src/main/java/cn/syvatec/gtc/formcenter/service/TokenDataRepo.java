/*
 * Holds one process-wide token and an int time in an eagerly created singleton. Both fields are
 * volatile, so a value set by one thread is visible to others.
 */
package cn.syvatec.gtc.formcenter.service;

/**
 * 进程内保存的访问令牌及其取得时间（TokenManager 读写）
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
