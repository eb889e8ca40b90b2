/*
 * Provides two separately named fixed thread pools, one for saving messages and one for sending
 * them, so that slow work in one cannot hold up the other.
 */
package cn.syvatec.gtc.message.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ThreadPoolConfig {

    /**
     * 保存消息使用线程池
     */
    @Bean("saveThreadPool")
    public ExecutorService saveThreadPool() {
        // Two worker threads; further tasks wait in the pool's unbounded queue.
        return Executors.newFixedThreadPool(2);
    }

    /**
     * 发送消息使用线程池
     */
    @Bean("sendThreadPool")
    public ExecutorService sendThreadPool() {
        return Executors.newFixedThreadPool(2);
    }
}
