/*
 * Registers MyBatis-Plus's PaginationInterceptor, so that mapper methods taking an IPage argument
 * run paged SQL and get their total count filled in.
 */
package cn.syvatec.gtc.zhgk.manage.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MybatisPlusConfig {
    @Bean
    public PaginationInterceptor paginationInterceptor(){
        return new PaginationInterceptor();
    }
}
