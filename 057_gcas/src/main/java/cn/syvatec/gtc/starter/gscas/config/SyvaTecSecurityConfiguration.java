/*
 * Sets up web security for a program that signs users in through an OAuth2 server. Static paths
 * bypass security entirely. On the main chain, /error and /actuator are open and everything else
 * needs a signed-in user; an OAuth2 client filter bound to the SSO login path, built from beans
 * looked up in the application context, does the sign-in. Requests that carriesToken matches are
 * taken by the nested resource-server configuration instead of this chain. The nested MVC
 * configuration builds one TokenRelay, publishes it as a bean for Feign, and hands the same
 * instance to the HandlerAuthorityInterceptor it registers with a RestTemplate aimed at the
 * account service.
 */
package cn.syvatec.gtc.starter.gscas.config;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.audit.AuditEventRepository;
import org.springframework.boot.autoconfigure.security.oauth2.client.OAuth2SsoProperties;
import org.springframework.boot.autoconfigure.security.oauth2.resource.ResourceServerTokenServicesConfiguration;
import org.springframework.boot.autoconfigure.security.oauth2.resource.UserInfoRestTemplateFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Import;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.oauth2.client.filter.OAuth2ClientAuthenticationProcessingFilter;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableOAuth2Client;
import org.springframework.security.oauth2.provider.token.ResourceServerTokenServices;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.authentication.LoginUrlAuthenticationEntryPoint;
import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;
import org.springframework.security.web.util.matcher.AnyRequestMatcher;
import org.springframework.security.web.util.matcher.RequestHeaderRequestMatcher;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerInterceptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpHeaders;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.oauth2.client.resource.OAuth2ProtectedResourceDetails;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableResourceServer;
import org.springframework.security.oauth2.config.annotation.web.configuration.ResourceServerConfigurerAdapter;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Sign-in of a {@code @SyvaTecSecCloudApplication}: browsers sign in through the account
 * service's OAuth2 server (security.oauth2.client.*); a request that carries a bearer token is
 * checked against that server instead (security.oauth2.resource.*). Feign calls carry the token
 * on, and the handler annotations are served.
 */
@Configuration
@EnableWebSecurity
@EnableOAuth2Client
@EnableConfigurationProperties(OAuth2SsoProperties.class)
@Import(ResourceServerTokenServicesConfiguration.class)
public class SyvaTecSecurityConfiguration extends WebSecurityConfigurerAdapter {

    @Override
    public void configure(WebSecurity web) {
        // Ignored paths skip the whole filter chain, so no sign-in is asked and no security
        // context is set for them; the API docs paths are open the same way.
        web.ignoring().antMatchers("/css/**", "/js/**", "/lib/**", "/static/**", "/assets/**", "/image/**", "/images/**",
                "/fonts/**", "/webjars/**", "/favicon.ico", "/swagger-resources/**", "/v2/api-docs");
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // /error stays open so that rendering an error after a refused request does not itself
        // send the browser to sign in. CSRF checks are off, and frame options are off so pages may
        // be shown inside frames.
        http.authorizeRequests().antMatchers("/error", "/actuator/**").permitAll()
                .anyRequest().authenticated()
                .and().csrf().disable()
                .headers().frameOptions().disable();
        // single sign-on: the login path sends the browser to the OAuth2 server and takes its code
        ApplicationContext context = getApplicationContext();
        // Bound through @EnableConfigurationProperties on this class. Its login path is the one
        // URL the filter below processes and the one the browser entry point redirects to; the
        // secured test, which sets none, is redirected to /login.
        OAuth2SsoProperties sso = context.getBean(OAuth2SsoProperties.class);
        // The filter only acts on requests to the login path, where it obtains the access token
        // for the code the OAuth2 server sends back; while no token can be had yet, the OAuth2
        // client support enabled by @EnableOAuth2Client redirects the browser to the authorization
        // URI.
        OAuth2ClientAuthenticationProcessingFilter filter = new OAuth2ClientAuthenticationProcessingFilter(sso.getLoginPath());
        // The user-info template holds the OAuth2 client context, which keeps the token it fetches
        // for this browser's session.
        filter.setRestTemplate(context.getBean(UserInfoRestTemplateFactory.class).getUserInfoRestTemplate());
        // Token services from the imported ResourceServerTokenServicesConfiguration, chosen by
        // security.oauth2.resource.*, turn the token into the signed-in Authentication.
        filter.setTokenServices(context.getBean(ResourceServerTokenServices.class));
        // With the context as publisher, sign-in success and failure events reach application
        // listeners.
        filter.setApplicationEventPublisher(context);
        // The filter is placed from a configurer's configure step, after the builder has set up
        // its shared SessionAuthenticationStrategy, so sign-in through this filter gets the same
        // session handling as other sign-ins.
        http.apply(new SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity>() {
            @Override
            public void configure(HttpSecurity builder) {
                filter.setSessionAuthenticationStrategy(builder.getSharedObject(SessionAuthenticationStrategy.class));
                // Placed relative to the pre-authentication filter so it runs before the later
                // filters that check whether the request is signed in.
                builder.addFilterAfter(filter, AbstractPreAuthenticatedProcessingFilter.class);
            }
        });
        // scripts are told 401, pages are sent to sign in
        http.exceptionHandling()
                .defaultAuthenticationEntryPointFor(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED),
                        new RequestHeaderRequestMatcher("X-Requested-With", "XMLHttpRequest"))
                .defaultAuthenticationEntryPointFor(new LoginUrlAuthenticationEntryPoint(sso.getLoginPath()), AnyRequestMatcher.INSTANCE);
    }

    /**
     * True when the Authorization header starts with "bearer " in any case, or when an
     * access_token parameter is present. For example, "Bearer good" gives true, while "Basic abc"
     * and a bare "Bearer" with no space give false. A request with no header but ?access_token=x
     * gives true.
     */
    static boolean carriesToken(HttpServletRequest request) {
        String authorization = request.getHeader(HttpHeaders.AUTHORIZATION);
        return (authorization != null && authorization.toLowerCase().startsWith("bearer "))
                || request.getParameter("access_token") != null;
    }

    /**
     * Requests carrying a bearer token (calls from other services) are served as an OAuth2
     * resource: the token is checked, no sign-in page is shown.
     */
    @Configuration
    @EnableResourceServer
    public static class TokenResourceConfiguration extends ResourceServerConfigurerAdapter {

        @Override
        public void configure(HttpSecurity http) throws Exception {
            // The matcher limits this chain to token-carrying requests, so a browser without a
            // token never meets it; within it, a token the token services reject ends in 401
            // instead of a redirect.
            http.requestMatcher(SyvaTecSecurityConfiguration::carriesToken)
                    .authorizeRequests().anyRequest().authenticated();
        }
    }

    /**
     * Serves @ModuleAuthority and @AuditLog on the program's handlers; gives Feign calls the token.
     */
    @Configuration
    public static class HandlerAnnotationConfiguration implements WebMvcConfigurer {

        /**
         * Providers, since neither a load balancer nor an audit repository has to exist; each is
         * fetched once, when the interceptors are added.
         */
        private final ObjectProvider<LoadBalancerClient> loadBalancer;

        private final ObjectProvider<AuditEventRepository> auditEventRepository;

        /**
         * One instance, shared by the bean Feign uses and by the authority interceptor, so both
         * send the same tokens.
         */
        private final TokenRelay tokenRelay;

        /**
         * Service name used as the host of the account service's base URL; the load-balancer
         * interceptor resolves it to an instance when a LoadBalancerClient exists.
         */
        @Value("${app.services.account-app:account-app}")
        private String accountService;

        public HandlerAnnotationConfiguration(ObjectProvider<LoadBalancerClient> loadBalancer,
                                              ObjectProvider<AuditEventRepository> auditEventRepository,
                                              ObjectProvider<OAuth2ProtectedResourceDetails> client) {
            this.loadBalancer = loadBalancer;
            this.auditEventRepository = auditEventRepository;
            // Without OAuth2 client details the relay gets null and can only pass on the token of
            // an authenticated request.
            this.tokenRelay = new TokenRelay(client.getIfAvailable());
        }

        /**
         * Feign calls carry the token on.
         */
        @Bean
        public TokenRelay tokenRelay() {
            // Returns the instance built in the constructor, not a new one; Spring Cloud OpenFeign
            // applies RequestInterceptor beans to the Feign clients.
            return tokenRelay;
        }

        @Override
        public void addInterceptors(InterceptorRegistry registry) {
            // A plain template built here rather than taken from the context, so only the
            // interceptors added below apply to it.
            RestTemplate restTemplate = new RestTemplate();
            LoadBalancerClient lb = loadBalancer.getIfAvailable();
            // Without a load balancer, the host in the base URL is used as it stands.
            if (lb != null) {
                restTemplate.getInterceptors().add(new LoadBalancerInterceptor(lb));
            }
            // Registered for every handler path. The interceptor asks the account service, under
            // /rest/v1/authorities/module, for the user's authorities on a module; it also gets
            // the audit repository, which may be null.
            registry.addInterceptor(new HandlerAuthorityInterceptor(restTemplate, "http://" + accountService, tokenRelay,
                    auditEventRepository.getIfAvailable()));
        }
    }
}
