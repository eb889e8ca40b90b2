/*
 * Binds the quartzcron.deleteCache property, the Quartz cron expression AppConfig uses to schedule
 * the image cache cleanup job.
 */
package cn.syvatec.gtc.resource.aggregate.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * @describe: 计划任务
 */
@ConfigurationProperties(prefix = "quartzcron")
public class QuartzCronConfig {
    //删除缓存图片
    private String deleteCache;

    public String getDeleteCache() {
        return deleteCache;
    }

    public void setDeleteCache(String deleteCache) {
        this.deleteCache = deleteCache;
    }
}
