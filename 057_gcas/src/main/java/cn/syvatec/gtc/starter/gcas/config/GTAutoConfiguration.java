/*
 * Registers the suite's shared beans: two audit repositories, a Jackson module that reads Page
 * values as DefaultPageImpl, and a Feign ErrorDecoder built on decodeError. Three of the four
 * beans back off when the program defines its own. The nested OpenWebConfiguration applies only to
 * servlet web programs with no other WebSecurityConfigurerAdapter. Ordering before
 * AuditAutoConfiguration and SecurityAutoConfiguration lets these beans exist before those
 * configurations check for theirs.
 */
package cn.syvatec.gtc.starter.gcas.config;

import brave.Tracer;

import cn.syvatec.gtc.common.properties.AppBrand;
import cn.syvatec.gtc.common.properties.api.ApiBrand;
import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.starter.gscas.audit.CustomAuditEventRepository;
import cn.syvatec.gtc.starter.gscas.audit.ZipkinAuditEventRepository;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

import feign.Response;
import feign.Util;
import feign.codec.ErrorDecoder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.autoconfigure.audit.AuditAutoConfiguration;
import org.springframework.boot.actuate.audit.AuditEventRepository;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerInterceptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

/**
 * What every program of the suite gets: its brand settings, the audit repositories, Spring pages
 * read back from JSON (Feign answers and RestTemplate), and Feign error answers turned into
 * {@link GtFeignException} carrying the called service's message. A program that is no
 * {@code @SyvaTecSecCloudApplication} and sets up no security of its own stays open.
 */
@Configuration
@AutoConfigureBefore({AuditAutoConfiguration.class, SecurityAutoConfiguration.class})
@EnableConfigurationProperties({AppBrand.class, ApiBrand.class})
public class GTAutoConfiguration {

    // Registered only when no AuditEventRepository bean exists yet, so a program's own repository
    // wins.
    @Bean
    @ConditionalOnMissingBean(AuditEventRepository.class)
    public ZipkinAuditEventRepository zipkinAuditEventRepository(ObjectProvider<Tracer> tracer) {
        return new ZipkinAuditEventRepository(tracer.getIfAvailable());
    }

    @Bean
    @ConditionalOnMissingBean
    public CustomAuditEventRepository customAuditEventRepository(ObjectProvider<LoadBalancerClient> loadBalancer,
                                                                 @Value("${app.services.log-app:log-app}") String logService) {
        RestTemplate restTemplate = new RestTemplate();
        // With a LoadBalancerClient bean, the interceptor resolves the service name in the URL to
        // an instance. Without one, a name such as the default log-app (overridden by
        // app.services.log-app) is used as a plain host name.
        LoadBalancerClient client = loadBalancer.getIfAvailable();
        if (client != null) {
            restTemplate.getInterceptors().add(new LoadBalancerInterceptor(client));
        }
        return new CustomAuditEventRepository(restTemplate, "http://" + logService);
    }

    @Bean
    public Module pageJacksonModule() {
        SimpleModule module = new SimpleModule("gt-page");
        // Jackson cannot create the abstract Page, so this mapping builds DefaultPageImpl wherever
        // a Page is read; Spring Boot adds Module beans to the ObjectMapper it configures.
        module.addAbstractTypeMapping(Page.class, DefaultPageImpl.class);
        return module;
    }

    @Bean
    @ConditionalOnMissingBean
    public ErrorDecoder gtFeignErrorDecoder() {
        // Registered only when no other ErrorDecoder bean exists; error answers of Feign calls
        // using this bean go through decodeError.
        return GTAutoConfiguration::decodeError;
    }

    /**
     * The called service's error body is Spring's {"status":..,"message":..}: its message is kept;
     * another body is kept whole.
     */
    static Exception decodeError(String methodKey, Response response) {
        // Starts empty, so a response without a body falls through to the fallback message below.
        String body = "";
        try {
            if (response.body() != null) {
                body = Util.toString(response.body().asReader());
            }
        } catch (IOException e) {
            // A body that cannot be read leaves the read error's message, or empty text, as the
            // body.
            body = e.getMessage() != null ? e.getMessage() : "";
        }
        String message = body;
        // Only text opening with a brace is parsed, and toObject gives null for JSON it cannot
        // read, so malformed JSON or an array is kept whole as the message.
        Map<?, ?> map = body.startsWith("{") ? ObjectMapperUtils.toObject(body, Map.class) : null;
        // E.g. {"status":404,"message":"user not found"} gives the message user not found; a blank
        // or missing message keeps the whole body.
        if (map != null && map.get("message") != null && StringUtils.hasText(map.get("message").toString())) {
            message = map.get("message").toString();
        }
        // E.g. an empty 503 answer gives the methodKey followed by answered 503, so the exception
        // never carries a blank message.
        if (!StringUtils.hasText(message)) {
            message = methodKey + " answered " + response.status();
        }
        return new GtFeignException(response.status(), message);
    }

    @Configuration
    @ConditionalOnClass(WebSecurityConfigurerAdapter.class)
    @ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
    @ConditionalOnMissingBean(WebSecurityConfigurerAdapter.class)
    public static class OpenWebConfiguration extends WebSecurityConfigurerAdapter {

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            // Every request is allowed without authentication and no CSRF token is required, so
            // POSTs from other services or forms pass without one.
            http.authorizeRequests().anyRequest().permitAll().and().csrf().disable();
        }
    }

    /**
     * A page as Spring writes it to JSON, read back.
     */
    @JsonIgnoreProperties(value = {"pageable", "sort"}, allowGetters = true, ignoreUnknown = true)
    public static class DefaultPageImpl<T> extends PageImpl<T> {

        // Jackson builds the page through this constructor from the four named properties, and
        // absent int properties arrive as 0. Because allowGetters is set, the ignored pageable and
        // sort are still written.
        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public DefaultPageImpl(@JsonProperty("content") List<T> content,
                               @JsonProperty("number") int number,
                               @JsonProperty("size") int size,
                               @JsonProperty("totalElements") long totalElements) {
            // E.g. number 2, size 10 and totalElements 25 give page 2 of 3. A size of 0 or less,
            // as when size is absent, gives an unpaged page, and null content becomes an empty
            // list.
            super(content == null ? Collections.<T>emptyList() : content,
                    size > 0 ? PageRequest.of(number, size) : Pageable.unpaged(), totalElements);
        }
    }
}
