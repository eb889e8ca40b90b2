/*
 * Turns on Spring scheduling and, at second 0 of every minute, reloads the shared service URL
 * cache through EurekaUrlConfig.refresh with the injected discovery client. This keeps cached
 * addresses in step with registered instances.
 */
package cn.syvatec.gtc.util.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * 系统定时任务配置
 * 
 */
@Configuration
@EnableScheduling
public class ScheduleTaskConfig {
    
    @Autowired
    DiscoveryClient discoveryClient;
    
    // 每隔1分钟刷新一次系统地址
    @Scheduled(cron = "0 */1 * * * ?")
    public void configureTasks() {
        EurekaUrlConfig.refresh(discoveryClient);
    }
}
