/*
 * Enables annotation-driven transactions, registers as MyBatis mappers the interfaces in packages
 * matching the scan pattern, and supplies the pagination plugin.
 */
package cn.syvatec.gtc.landplan.core.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * @Description: MybatisPlus 配置
 */
@EnableTransactionManagement
@Configuration
@MapperScan("cn.syvatec.gtc.landplan.*.mapper*")
public class MybatisPlusConfig {

    /**
     * 分页插件
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        // Lets MyBatis-Plus page queries get their row limits and total count.
        return new PaginationInterceptor();
    }

}
