/*
 * Registers the sendThreadPool ExecutorService bean with two fixed threads, so at most two tasks
 * run at once and the rest wait in the queue.
 */
package cn.syvatec.gtc.workflow.ui.config.handle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ThreadPoolConfig {

    @Bean("sendThreadPool")
    public ExecutorService sendThreadPool() {
        return Executors.newFixedThreadPool(2);
    }
}
