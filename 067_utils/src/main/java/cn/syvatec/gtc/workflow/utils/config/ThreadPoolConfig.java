/*
 * Declares two named fixed-size executor beans with 20 and 10 threads, injected by qualifier;
 * surplus tasks wait in each pool's unbounded queue.
 */
package cn.syvatec.gtc.workflow.utils.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ThreadPoolConfig {
    @Bean("completeThreadPool")
    public ExecutorService completeThreadPool(){
        return Executors.newFixedThreadPool(20);
    }

    @Bean("procInsIdCustomThreadPool")
    public ExecutorService procInsIdCustomThreadPool(){
        return Executors.newFixedThreadPool(10);
    }
}
