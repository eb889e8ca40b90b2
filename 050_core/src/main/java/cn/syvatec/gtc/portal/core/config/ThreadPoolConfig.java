/*
 * Registers a Spring executor bean named "sendThreadPool" that runs at most two tasks at once and
 * queues the rest.
 */
package cn.syvatec.gtc.portal.core.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ThreadPoolConfig {

    /**
     * 固定大小为2的发送线程池
     * @return
     */
    @Bean("sendThreadPool")
    public ExecutorService sendThreadPool(){
        return Executors.newFixedThreadPool(2);
    }
}
