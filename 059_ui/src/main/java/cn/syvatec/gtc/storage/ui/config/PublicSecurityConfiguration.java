/*
 * Opens every request under /public to callers who are not signed in and turns CSRF checks off for
 * that path only, so the share-link pages and their POST calls need no login or token.
 */
package cn.syvatec.gtc.storage.ui.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

/**
 * The pages and calls under /public (a share link) answer signed out too.
 */
@Configuration
@Order(2)
public class PublicSecurityConfiguration extends WebSecurityConfigurerAdapter {
    @Override
    protected void configure(HttpSecurity http) throws Exception {
        http.antMatcher("/public/**").authorizeRequests().anyRequest().permitAll()
                .and().csrf().disable();
    }
}
