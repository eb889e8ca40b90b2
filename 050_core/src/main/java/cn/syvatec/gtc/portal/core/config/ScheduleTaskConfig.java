/*
 * Enables Spring scheduling and reruns EurekaUrlConfig.refresh with the injected DiscoveryClient,
 * keeping the cached service URLs current.
 */
package cn.syvatec.gtc.portal.core.config;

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
     * Spring cron has six fields; this fires at second 0 of every minute.
     */
    @Scheduled(cron = "0 */1 * * * ?")
    public void configureTasks() {
        EurekaUrlConfig.refresh(discoveryClient);
    }

}
