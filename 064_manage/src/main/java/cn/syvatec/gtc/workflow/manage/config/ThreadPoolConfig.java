/*
 * Provides two named fixed-size thread pools as Spring beans, which callers inject by name. Each
 * pool keeps a constant number of threads, and extra tasks wait in an unbounded queue.
 */
package cn.syvatec.gtc.workflow.manage.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: 线程池配置类
 */
@Configuration
public class ThreadPoolConfig {

    /**
     * Holds 20 threads; tasks beyond that queue up without limit instead of being rejected.
     */
    @Bean("completeThreadPool")
    public ExecutorService completeThreadPool() {
        return Executors.newFixedThreadPool(20);
    }

    /**
     * Holds 10 threads, under its own bean name so it can be injected apart from the other pool.
     */
    @Bean("procInsIdCustomThreadPool")
    public ExecutorService procInsIdCustomThreadPool() {
        return Executors.newFixedThreadPool(10);
    }
}
