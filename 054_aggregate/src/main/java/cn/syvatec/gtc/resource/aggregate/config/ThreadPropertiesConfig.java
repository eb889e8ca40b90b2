/*
 * Core and maximum pool sizes, idle keep-alive time and queue capacity are bound from the
 * threadpool prefix as plain values, with no validation here. Any value left unset remains 0.
 */
package cn.syvatec.gtc.resource.aggregate.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 聚合线程池设置
 */
@ConfigurationProperties(prefix = "threadpool")
public class ThreadPropertiesConfig {
    private int corePoolSize;

    private int maximumPoolSize;

    /**
     * A bare long that carries no time unit of its own; the unit comes from the code that reads
     * it.
     */
    private long keepAliveTime;

    private int queueCapacity;

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    public int getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public void setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }

    public long getKeepAliveTime() {
        return keepAliveTime;
    }

    public void setKeepAliveTime(long keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
    }

    public int getQueueCapacity() {
        return queueCapacity;
    }

    public void setQueueCapacity(int queueCapacity) {
        this.queueCapacity = queueCapacity;
    }
}
