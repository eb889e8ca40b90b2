package cn.syvatec.gtc.workflow.statistics.dao;

/**
 * The access token this service last obtained and its expiry (epoch seconds), held in memory.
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
