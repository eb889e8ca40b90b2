/*
 * Registers MyBatis mappers from the formcenter mapper package and builds a pagination
 * interceptor. The interceptor's SQL dialect is taken from form.dbType through the injected
 * FormProperties at the moment the bean is created.
 */
package cn.syvatec.gtc.formcenter.config;

import com.baomidou.mybatisplus.plugins.PaginationInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@MapperScan("cn.syvatec.gtc.formcenter.mapper")
public class MybatisPlusConfig {

    @Autowired
    FormProperties formProperties;

    @Bean
    public PaginationInterceptor paginationInterceptor() {
        PaginationInterceptor paginationInterceptor = new PaginationInterceptor();
        paginationInterceptor.setDialectType(formProperties.getDbType());
        return paginationInterceptor;
    }
}
