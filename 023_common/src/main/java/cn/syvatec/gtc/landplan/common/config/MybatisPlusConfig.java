/*
 * Turns on annotation-driven transactions, scans mapper interfaces in packages matching
 * cn.syvatec.gtc.landplan.*.mapper*, and registers the MyBatis-Plus pagination interceptor.
 */
package cn.syvatec.gtc.landplan.common.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 分页配置
 */
@EnableTransactionManagement
@Configuration
@MapperScan(value = {"cn.syvatec.gtc.landplan.*.mapper*"})
public class MybatisPlusConfig {

    // Page queries rely on this interceptor to add paging to their SQL.
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        return new PaginationInterceptor();
    }
}
