package cn.syvatec.gtc.starter.gscas;

import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;
import cn.syvatec.gtc.starter.gscas.config.SyvaTecSecurityConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;
import org.springframework.core.annotation.AliasFor;

/**
 * A {@link SyvaTecCloudApplication} whose users sign in through the account service (OAuth2
 * single sign-on); calls from other services are accepted with the bearer token they carry.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@SyvaTecCloudApplication
@Import(SyvaTecSecurityConfiguration.class)
public @interface SyvaTecSecCloudApplication {

    // Forwarded to EnableFeignClients basePackages, as in SyvaTecCloudApplication.
    @AliasFor(annotation = SyvaTecCloudApplication.class, attribute = "feignClientsPackages")
    String[] feignClientsPackages() default {};

    @AliasFor(annotation = SyvaTecCloudApplication.class, attribute = "feignClientsClasses")
    Class<?>[] feignClientsClasses() default {};
}
