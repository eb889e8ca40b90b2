/*
 * Secures the web application with form login backed by AuthUserDetailsService and a BCrypt-based
 * encoder. A fixed set of paths is open to everyone and every other request needs an authenticated
 * session. The configure methods run in this sequence: static and REST paths are removed from the
 * filter chain entirely, then the HttpSecurity rules set login, logout, access denial and session
 * policy. The same encoder bean is shared by the authentication manager, which is also exposed as
 * a bean so other components can authenticate users directly.
 */
package cn.syvatec.gtc.chain.config;

import cn.syvatec.gtc.chain.config.handler.BlockChainAuthenticationFailureHandler;
import cn.syvatec.gtc.chain.config.handler.BlockChainAuthenticationSuccessHandler;
import cn.syvatec.gtc.chain.config.handler.BlockChainPasswordEncoder;
import cn.syvatec.gtc.chain.config.handler.BlockChainSecurityContextLogoutHandler;
import cn.syvatec.gtc.chain.config.handler.SimpleUrlLogoutEventSuccessHandler;
import cn.syvatec.gtc.chain.service.AuthUserDetailsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.ObjectPostProcessor;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.access.intercept.FilterSecurityInterceptor;
import org.springframework.security.web.session.SessionInformationExpiredStrategy;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;

/**
 * 用户认证配置
 */
@Configuration
@EnableWebSecurity
@EnableGlobalMethodSecurity(securedEnabled = true, prePostEnabled = true)
@Order(2147483640)
public class AccountSecurityConfig extends WebSecurityConfigurerAdapter {

    /**
     * Name of the request parameter from which the logout success handler reads the URL to
     * redirect to after logout.
     */
    private static final String REDIRECT_URI_PARAM = "redirect_uri";

    @Autowired
    private AuthUserDetailsService userDetailsService;

    @Autowired
    private BlockChainAuthenticationSuccessHandler syvatecAuthenticationSuccessHandler;

    @Autowired
    private BlockChainSecurityContextLogoutHandler securityContextLogoutHandler;

    @Autowired
    private SessionInformationExpiredStrategy sessionInformationExpiredStrategy;

    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BlockChainPasswordEncoder(new BCryptPasswordEncoder());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void configure(HttpSecurity http) throws Exception {
        // Login and the listed paths are reachable without authentication; any other request sends
        // an unauthenticated user to /login. CSRF tokens, CORS handling and the XSS, content-type
        // and frame security headers are all switched off, so forms and API calls are accepted
        // without a token and pages may be framed.
        http.formLogin()
                .loginPage("/login")
                .successHandler(syvatecAuthenticationSuccessHandler)
                .failureHandler(syvatecAuthenticationFailureHandler()).and()
                .authorizeRequests().antMatchers("/login", "/error", "/auth/**", "/info", "/health", "/home", "/swagger-ui.html", "/api/**", "/v2/**")
                .permitAll()
                .anyRequest().authenticated().and()
                .csrf().disable().cors().disable().headers().xssProtection().disable().contentTypeOptions().disable().frameOptions().disable();

        // The matcher has no HTTP method, so a GET to /logout also logs out. The session cookie is
        // deleted and the custom handler runs as part of the logout process.
        http.logout()
                .logoutRequestMatcher(new AntPathRequestMatcher("/logout"))
                .logoutSuccessHandler(logoutSuccessHandler())
                .addLogoutHandler(securityContextLogoutHandler)
                .deleteCookies("JSESSIONID");

        // Stops the interceptor from publishing an authorization success event on every permitted
        // request, which would otherwise be sent for each secured call.
        http.authorizeRequests()
                .withObjectPostProcessor(new ObjectPostProcessor<FilterSecurityInterceptor>() {
                    @Override
                    public <O extends FilterSecurityInterceptor> O postProcess(O fsi) {
                        fsi.setPublishAuthorizationSuccess(false);
                        return fsi;
                    }
                });

        // Authenticated users who lack the required authority are forwarded to /accessDenied.
        http.exceptionHandling().accessDeniedPage("/accessDenied");

        // A maximum of -1 means a user may hold any number of concurrent sessions, so new logins
        // never block. A request carrying an invalid session id goes to /login, and sessions
        // marked expired are handled by the injected strategy.
        http.sessionManagement()
                .sessionCreationPolicy(SessionCreationPolicy.IF_REQUIRED)
                .invalidSessionUrl("/login")
                .maximumSessions(-1)
                .maxSessionsPreventsLogin(false)
                .expiredSessionStrategy(sessionInformationExpiredStrategy);
    }

    /**
     * A new handler instance is built each time this is called and it is not a bean, so it gets
     * its event publisher explicitly. The application context is set on this adapter before
     * configure runs, so it is available here.
     */
    SimpleUrlLogoutEventSuccessHandler logoutSuccessHandler() {
        SimpleUrlLogoutEventSuccessHandler logoutSuccessHandler = new SimpleUrlLogoutEventSuccessHandler();
        logoutSuccessHandler.setTargetUrlParameter(REDIRECT_URI_PARAM);
        logoutSuccessHandler.setApplicationEventPublisher(super.getApplicationContext());
        return logoutSuccessHandler;
    }

    /**
     * After a failed login the user lands on /login?error=true unless the handler chooses another
     * target.
     */
    @Bean
    BlockChainAuthenticationFailureHandler syvatecAuthenticationFailureHandler() {
        BlockChainAuthenticationFailureHandler syvatecAuthenticationFailureHandler = new BlockChainAuthenticationFailureHandler();
        syvatecAuthenticationFailureHandler.setDefaultFailureUrl("/login?error=true");
        return syvatecAuthenticationFailureHandler;
    }

    /**
     * These paths bypass the whole security filter chain, so they get no security context at all,
     * unlike the permitAll paths, which still pass through the filters.
     */
    @Override
    public void configure(WebSecurity web) throws Exception {
        web.ignoring().antMatchers("/swagger-resources/**", "/assets/**", "/lib/**", "/image/**", "/css/**", "/js/**", "/webjars/**", "/info", "/custom/**", "/rest/v1/**");
    }

    @Override
    protected void configure(AuthenticationManagerBuilder auth) throws Exception {
        // Credentials submitted to the form are checked by loading the user from
        // AuthUserDetailsService and matching the password with the shared encoder.
        auth.userDetailsService(userDetailsService).passwordEncoder(passwordEncoder());
    }


    /**
     * Exposes the manager built from the builder above so it can be injected elsewhere.
     */
    @Override
    @Bean
    public AuthenticationManager authenticationManagerBean() throws Exception {
        return super.authenticationManagerBean();
    }
}
