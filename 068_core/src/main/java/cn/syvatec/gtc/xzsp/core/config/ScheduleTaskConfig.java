/*
 * Enables Spring scheduling and, at second zero of every minute, re-reads service instances from
 * discovery into the URL cache of EurekaUrlConfig.
 */
package cn.syvatec.gtc.xzsp.core.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
@EnableScheduling
public class ScheduleTaskConfig {

    @Autowired
    DiscoveryClient discoveryClient;

    /**
     * 每分钟刷新服务地址缓存
     */
    @Scheduled(cron = "0 */1 * * * ?")
    public void configureTasks() {
        // Refresh only overwrites entries, so a service that disappears from discovery keeps its
        // last cached URL.
        EurekaUrlConfig.refresh(discoveryClient);
    }

}
