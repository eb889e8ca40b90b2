/*
 * Builds the Spring Security setup for the SSO server. It sets form login on /login with custom
 * success and failure handlers, leaves a set of paths open and requires authentication for every
 * other request. It keeps CSRF on, turns CORS and several security headers off, and handles logout
 * at /logout. It caps concurrent sessions per user with a limit read from a property. Logins are
 * checked against the user details service using a password encoder chosen by a property.
 * configure(HttpSecurity) reads the injected settings when the chain is built, so changing them
 * later has no effect.
 */
package cn.syvatec.gtc.sso.config;

import cn.syvatec.gtc.sso.audit.AuditLogProperties;
import cn.syvatec.gtc.sso.config.handler.SyvatecAuthenticationFailureHandler;
import cn.syvatec.gtc.sso.config.handler.SyvatecAuthenticationSuccessHandler;
import cn.syvatec.gtc.sso.config.handler.SyvatecSecurityContextLogoutHandler;
import cn.syvatec.gtc.sso.config.handler.SimpleUrlLogoutEventSuccessHandler;
import cn.syvatec.gtc.sso.dao.ClientRepo;
import cn.syvatec.gtc.sso.manager.MsgManager;
import cn.syvatec.gtc.sso.model.entity.Client;
import cn.syvatec.gtc.sso.service.AuthUserDetailsService;
import cn.syvatec.gtc.sso.util.SyvatecStringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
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
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.crypto.password.StandardPasswordEncoder;
import org.springframework.security.web.access.intercept.FilterSecurityInterceptor;
import org.springframework.security.web.session.SessionInformationExpiredStrategy;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.util.NumberUtils;
import org.springframework.util.StringUtils;

/**
 * SSO SpringSecurity配置
 */
@Configuration
@EnableWebSecurity
@EnableGlobalMethodSecurity(securedEnabled = true, prePostEnabled = true)
@Order(2147483640)
public class SyvatecSecurityConfig extends WebSecurityConfigurerAdapter {
    /**
     * Request parameter that the logout success handler reads its redirect target from, as in
     * /logout?redirect_uri=...
     */
    private static final String REDIRECT_URI_PARAM = "redirect_uri";
    /**
     * Kept as a raw string and turned into a session limit by generateMaximumSessions.
     */
    @Value("${system.setting.terminalCountPermit}")
    private String terminalCountPermit;
    /**
     * Only the exact, case-sensitive value "standard" selects StandardPasswordEncoder; "Standard",
     * an empty value or any other value falls back to BCrypt.
     */
    @Value("${system.setting.passwordEncoder}")
    private String encoder;
    @Value("${logging.classify.defaulted}")
    private String classify;
    /**
     * Both anonymous settings are handed unparsed to GtPasswordEncoder along with the chosen inner
     * encoder.
     */
    @Value("${system.setting.anonymousEnable}")
    private String anonymousEnable;
    @Value("${system.setting.anonymousPassword}")
    private String anonymousPassword;
    @Autowired
    private AuthUserDetailsService userDetailsService;
    @Autowired
    private SyvatecAuthenticationSuccessHandler syvatecAuthenticationSuccessHandler;
    /**
     * Lazy injection puts a proxy here and looks up the real handler bean on its first use.
     */
    @Autowired
    @Lazy
    private SyvatecSecurityContextLogoutHandler securityContextLogoutHandler;
    @Autowired
    private SessionInformationExpiredStrategy sessionInformationExpiredStrategy;
    @Autowired
    private AuditLogProperties auditLogProperties;
    @Autowired
    private MsgManager msgManager;
    @Autowired
    private ClientRepo<Client> clientRepo;

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Either branch wraps the inner encoder in GtPasswordEncoder, so every password check goes
        // through that wrapper.
        if (!StringUtils.isEmpty(encoder) && "standard".equals(encoder)) {
            return new GtPasswordEncoder(new StandardPasswordEncoder("PASSWORD_ENCODER_SECRET"), anonymousEnable, anonymousPassword);
        } else {
            return new GtPasswordEncoder(new BCryptPasswordEncoder(), anonymousEnable, anonymousPassword);
        }
    }

    /**
     * 计算最大同时登录用户数
     * 默认-1，不限制个人用户登录数，一般为1，则代表只允许同一个用户登录一次
     */
    private int generateMaximumSessions() {
        // -1 tells Spring's concurrency control not to limit sessions, and it is returned for any
        // value that fails the checks below.
        int maximumSessions = -1;
        // Only text passing both checks is parsed: "3" gives 3, while "abc" or an unset value
        // keeps -1.
        if (!SyvatecStringUtils.isEmpty(terminalCountPermit) && SyvatecStringUtils.isNaturalNumeric(terminalCountPermit)) {
            int temp = NumberUtils.parseNumber(terminalCountPermit, Integer.class);
            // "0" parses but is not positive, so it also leaves the limit at -1 (unlimited).
            if (temp > 0) {
                maximumSessions = temp;
            }
        }
        return maximumSessions;
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // Computed first because the session management block at the end of this method needs it.
        int maximumSessions = generateMaximumSessions();

        /* 配置登录页面 */
        http.formLogin().loginPage("/login").successHandler(syvatecAuthenticationSuccessHandler).failureHandler(syvatecAuthenticationFailureHandler()).and().authorizeRequests().antMatchers("/login", "/oauth/**", "/error", "/auth/**", "/info", "/health").permitAll()
                .anyRequest().authenticated()
                .and().csrf().and()
                .cors().disable()
                .headers()
                .xssProtection().disable()
                .contentTypeOptions().disable()
                .frameOptions().disable();

        /* 配置登出 */
        http.logout().logoutRequestMatcher(new AntPathRequestMatcher("/logout")).logoutSuccessHandler(logoutSuccessHandler()).addLogoutHandler(securityContextLogoutHandler).deleteCookies("JSESSIONID");

        // 是否发布授权成功事件由审计配置决定
        http
                .authorizeRequests()
                .withObjectPostProcessor(new ObjectPostProcessor<FilterSecurityInterceptor>() {
                    @Override
                    public <O extends FilterSecurityInterceptor> O postProcess(O fsi) {
                        // Whether the interceptor publishes an event on each granted request
                        // follows the audit settings, read once when the chain is built.
                        fsi.setPublishAuthorizationSuccess(auditLogProperties.isAuthorizationSuccess());
                        return fsi;
                    }
                });


        /* 自定义未授权处理 */
        http.exceptionHandling().accessDeniedPage("/accessDenied");

        //默认｜控制个人用户同一终端的最多登录数，默认不限制
        SyvatecSessionManagementConfigurer sessionManagementConfigurer = new SyvatecSessionManagementConfigurer();
        // Set before apply, so the instance registered with http carries the message manager.
        sessionManagementConfigurer.setMsgManager(msgManager);
        // getConfigurer looks up by class, so a configurer that is already registered is reused
        // rather than applied a second time.
        SyvatecSessionManagementConfigurer existingConfig = (SyvatecSessionManagementConfigurer) http.getConfigurer(sessionManagementConfigurer.getClass());
        sessionManagementConfigurer = (existingConfig != null) ? existingConfig : http.apply(sessionManagementConfigurer);
        // With maxSessionsPreventsLogin(false), a login over the limit is still accepted and the
        // oldest session is expired. For example, with a limit of 1, a second login expires the
        // first one, which sessionInformationExpiredStrategy then handles.
        sessionManagementConfigurer.sessionCreationPolicy(SessionCreationPolicy.IF_REQUIRED)
                .invalidSessionUrl("/login").maximumSessions(maximumSessions)
                .maxSessionsPreventsLogin(false).expiredSessionStrategy(sessionInformationExpiredStrategy)
                .sessionRegistry(sessionRegistry()); // session信息;
    }

    /**
     * Not a bean, so configure gets a fresh handler that publishes logout events through the
     * application context and is also given the log classify value and the client repository.
     */
    SimpleUrlLogoutEventSuccessHandler logoutSuccessHandler() {
        SimpleUrlLogoutEventSuccessHandler logoutSuccessHandler = new SimpleUrlLogoutEventSuccessHandler();
        logoutSuccessHandler.setTargetUrlParameter(REDIRECT_URI_PARAM);
        logoutSuccessHandler.setApplicationEventPublisher(super.getApplicationContext());
        logoutSuccessHandler.setClassify(classify);
        logoutSuccessHandler.setClientRepo(clientRepo);
        return logoutSuccessHandler;
    }

    /**
     * 自定义登录失败处理，失败后跳转到登录页
     */
    @Bean
    SyvatecAuthenticationFailureHandler syvatecAuthenticationFailureHandler() {
        SyvatecAuthenticationFailureHandler syvatecAuthenticationFailureHandler = new SyvatecAuthenticationFailureHandler();
        // A failed login redirects back to the login page, flagged with error=true.
        syvatecAuthenticationFailureHandler.setDefaultFailureUrl("/login?error=true");
        return syvatecAuthenticationFailureHandler;
    }

    @Override
    public void configure(WebSecurity web) throws Exception {
        // Ignored paths skip the security filter chain completely: no authentication, no CSRF
        // check and no security headers. "/info" is also listed in permitAll, but ignoring takes
        // effect first.
        web.ignoring().antMatchers("/custom/**", "/image/**", "/css/**", "/layui/**", "/js/**", "/webjars/**", "/hystrix.stream", "/turbine.stream", "/info",
                "/redirect", "/user-redirect", "/rest/v1/users/user-verify");
    }

    @Override
    protected void configure(AuthenticationManagerBuilder auth) throws Exception {
        // Because this is a @Configuration class, calling passwordEncoder() here returns the
        // container's singleton bean, not a new encoder.
        auth.userDetailsService(userDetailsService).passwordEncoder(passwordEncoder());
    }

    /**
     * GTMAPSSO对外公开此bean， 用来进行用户登录操作
     */
    @Override
    @Bean
    public AuthenticationManager authenticationManagerBean() throws Exception {
        // Exposes the manager built from configure(AuthenticationManagerBuilder) so other beans
        // can authenticate users with it.
        return super.authenticationManagerBean();
    }

    @Bean
    public SessionRegistry sessionRegistry() {
        // configure calls this method too, and @Configuration proxying makes that call return this
        // same registry instance.
        return new SyvatecSessionRegistryImpl();
    }

}
