/*
 * Holds three int timeouts bound through standard setters from properties under the http prefix.
 * Any property left unset keeps the Java default of 0, and what 0 means is decided by the client
 * that consumes these values.
 */
package cn.syvatec.gtc.resource.aggregate.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * RestTemplate 超时设置（毫秒）
 */
@ConfigurationProperties(prefix = "http")
public class HttpConfig {
    private int connectionRequestTimeout;

    private int connectionTimeout;

    private int readTimeout;

    public int getConnectionRequestTimeout() {
        return connectionRequestTimeout;
    }

    public void setConnectionRequestTimeout(int connectionRequestTimeout) {
        this.connectionRequestTimeout = connectionRequestTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
