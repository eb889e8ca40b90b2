package cn.syvatec.gtc.resource.model;

/**
 * Process-wide holder of the program's access token and its expiry time in epoch seconds.
 */
public class TokenDataRepo {
    private volatile String token;
    private volatile int time;

    static class DataInstanceHoder {
        private static TokenDataRepo tokenMem = new TokenDataRepo();
    }

    public static TokenDataRepo getInstance() {
        return DataInstanceHoder.tokenMem;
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
