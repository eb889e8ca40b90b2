/*
 * Registers an ExecutorService named "sendThreadPool" with a fixed two threads; further submitted
 * tasks wait in the pool's unbounded queue.
 */
package cn.syvatec.gtc.xzsp.core.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * description 初始化线程池
 */
@Configuration
public class ThreadPoolConfig {

        @Bean("sendThreadPool")
        public ExecutorService sendThreadPool() {

            return Executors.newFixedThreadPool(2);
        }

}
