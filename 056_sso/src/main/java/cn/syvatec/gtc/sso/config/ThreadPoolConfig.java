/*
 * Registers a pool of four fixed worker threads as the bean named messageThreadPool, for code that
 * injects it by that name.
 */
package cn.syvatec.gtc.sso.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ThreadPoolConfig {


    @Bean("messageThreadPool")
    public ExecutorService messageThreadPool() {
        return Executors.newFixedThreadPool(4);
    }

}
