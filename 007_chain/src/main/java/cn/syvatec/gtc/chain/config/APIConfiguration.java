/*
 * Publishes the Swagger 2 documentation for this service, taking the scanned base package, the
 * path pattern and the title, description, version and license shown to readers from the bound
 * ApiBrand properties.
 */
package cn.syvatec.gtc.chain.config;

import cn.syvatec.gtc.common.properties.api.ApiBrand;

import java.util.ArrayList;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.request.async.DeferredResult;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * swagger 配置
 */
@Configuration
@EnableSwagger2
public class APIConfiguration {
    final ApiBrand apiBrand;

    /**
     * ApiBrand is bound from configuration because ChainApp enables it, so its getters already
     * hold the configured values when the Docket is built.
     */
    public APIConfiguration(ApiBrand apiBrand) {
        this.apiBrand = apiBrand;
    }

    /**
     * Because of the missing-bean condition, any other Docket bean defined in the context replaces
     * this one.
     */
    @Bean
    @ConditionalOnMissingBean
    public Docket api() {
        return new Docket(DocumentationType.SWAGGER_2)
                .genericModelSubstitutes(DeferredResult.class)
                .useDefaultResponseMessages(false)
                .forCodeGeneration(false)
                .select()
                .apis(RequestHandlerSelectors.basePackage(apiBrand.getBase()))
                .paths(PathSelectors.ant(apiBrand.getPath()))
                .build()
                .apiInfo(productApiInfo());
    }

    /**
     * Apart from the ApiBrand values, the terms and contact are fixed text and there are no vendor
     * extensions.
     */
    private ApiInfo productApiInfo() {
        return new ApiInfo(
                apiBrand.getTitle(),
                apiBrand.getDescription(),
                apiBrand.getVersion(),
                "API TERMS URL",
                new Contact("联系人邮箱", "", ""),
                apiBrand.getLicense(),
                apiBrand.getLicenseUrl(), new ArrayList<>());
    }
}
