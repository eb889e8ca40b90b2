/*
 * Supplies a Spring-managed Feign Request.Options bean, which Feign clients pick up for their
 * connect and read timeouts.
 */
package cn.syvatec.gtc.control.common.config;

import feign.Request;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FeignTimeoutConfiguration {

    @Bean
    public Request.Options options(){
        //连接超时：4s  读取超时：6s
        return new Request.Options(4000, 6000);
    }
}
