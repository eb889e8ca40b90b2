/*
 * Bundles Spring Cloud application setup, Hystrix circuit breaking and Feign client scanning into
 * one annotation for a boot class, which passes Feign scan locations through its own attributes.
 */
package cn.syvatec.gtc.starter.gcas;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.client.SpringCloudApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;
import org.springframework.core.annotation.AliasFor;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@SpringCloudApplication
@EnableHystrix
@EnableFeignClients
public @interface SyvaTecCloudApplication {


    // Forwarded to basePackages of EnableFeignClients; if left empty, Feign scans from the
    // annotated class's package.
    @AliasFor(annotation = EnableFeignClients.class, attribute = "basePackages")
    String[] feignClientsPackages() default {};

    // Feign scans the package of each class listed here.
    @AliasFor(annotation = EnableFeignClients.class, attribute = "basePackageClasses")
    Class<?>[] feignClientsClasses() default {};
}
