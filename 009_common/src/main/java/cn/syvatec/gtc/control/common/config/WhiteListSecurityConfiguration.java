/*
 * Builds a Spring Security filter chain, ordered first, that covers only requests to handler
 * methods annotated with WhiteListInterface whose securityIgnores is true. It lets those requests
 * through without login and without CSRF checks. The chain reads every mapped handler from the MVC
 * handler mapping while security is being configured, so the set of open paths is fixed at
 * startup.
 */
package cn.syvatec.gtc.control.common.config;

import cn.syvatec.gtc.control.common.annotation.WhiteListInterface;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.OrRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * 白名单接口（@WhiteListInterface 且 securityIgnores 为 true）不经登录即可访问
 */
@Configuration
@Order(1)
public class WhiteListSecurityConfiguration extends WebSecurityConfigurerAdapter {

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        List<RequestMatcher> matchers = new ArrayList<>();
        getApplicationContext().getBean("requestMappingHandlerMapping", RequestMappingHandlerMapping.class).getHandlerMethods()
                .forEach((info, method) -> {
                    WhiteListInterface whiteList = method.getMethodAnnotation(WhiteListInterface.class);
                    if (whiteList != null && whiteList.securityIgnores()) {
                        for (String pattern : info.getPatternsCondition().getPatterns()) {
                            // A mapping with no HTTP method condition accepts every method, so its
                            // pattern is matched whatever the method.
                            if (info.getMethodsCondition().getMethods().isEmpty()) {
                                matchers.add(new AntPathRequestMatcher(pattern));
                            }
                            // Otherwise there is one matcher per declared method. For example, a
                            // mapping on /a for GET and POST yields two matchers: GET /a and POST
                            // /a.
                            for (RequestMethod requestMethod : info.getMethodsCondition().getMethods()) {
                                matchers.add(new AntPathRequestMatcher(pattern, HttpMethod.valueOf(requestMethod.name()).name()));
                            }
                        }
                    }
                });
        // OrRequestMatcher rejects an empty list. A matcher that never matches keeps the chain
        // valid while covering nothing when no endpoint is whitelisted.
        if (matchers.isEmpty()) {
            matchers.add(request -> false);
        }
        // requestMatcher limits this whole chain to the whitelisted requests, so every other
        // request is left to later security chains.
        http.requestMatcher(new OrRequestMatcher(matchers)).authorizeRequests().anyRequest().permitAll()
                .and().csrf().disable();
    }
}
