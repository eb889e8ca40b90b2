/*
 * Registers the MyBatis-Plus pagination interceptor as a bean, turns on annotation-driven
 * transactions for @Transactional methods, and scans mapper interfaces in packages matching the
 * given wildcard pattern.
 */
package cn.syvatec.gtc.xzsp.core.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 类功能 MyBatis-Plus 配置
 */
@EnableTransactionManagement//事务
@Configuration
@MapperScan("cn.syvatec.gtc.landuse.*.mapper*")//扫描Mapper
public class MybatisPlusConfig {
    /**
     * 分页插件
     * @return
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        return new PaginationInterceptor();
    }
}
