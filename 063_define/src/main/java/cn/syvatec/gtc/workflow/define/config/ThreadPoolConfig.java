/*
 * Registers one Spring bean named changeDataThreadPool, a fixed pool of 20 threads.
 */
package cn.syvatec.gtc.workflow.define.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ThreadPoolConfig {
    /**
     * 修改数据线程池
     * @return
     */
    @Bean("changeDataThreadPool")
    public ExecutorService changeDataThreadPool(){
        // At most 20 tasks run at once; further submissions wait in the pool's unbounded queue.
        return Executors.newFixedThreadPool(20);
    }
}
