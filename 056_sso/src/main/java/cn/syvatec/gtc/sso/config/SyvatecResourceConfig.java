package cn.syvatec.gtc.sso.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableResourceServer;
import org.springframework.security.oauth2.config.annotation.web.configuration.ResourceServerConfigurerAdapter;

/**
 * 描述：资源服务配置，/rest/** 下的请求需要认证
 */
@Configuration
@EnableResourceServer
@Order(2147483642)
public class SyvatecResourceConfig extends ResourceServerConfigurerAdapter {

    @Override
    public void configure(HttpSecurity http) throws Exception {
        http.requestMatchers().antMatchers("/rest/**").and().
                authorizeRequests().anyRequest().authenticated();
    }

}
