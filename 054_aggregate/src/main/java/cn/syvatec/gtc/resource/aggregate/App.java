/*
 * Starts the aggregation service as a Spring Boot application. The class annotations bind
 * HttpConfig, ImageCacheConfig, QuartzCronConfig, ThreadPropertiesConfig and SplitConfig from
 * properties, scan the resource domain package for JPA entities, and pass the resource clients
 * package as the feignClientsPackages attribute.
 */
package cn.syvatec.gtc.resource.aggregate;

import cn.syvatec.gtc.resource.aggregate.config.HttpConfig;
import cn.syvatec.gtc.resource.aggregate.config.ImageCacheConfig;
import cn.syvatec.gtc.resource.aggregate.config.QuartzCronConfig;
import cn.syvatec.gtc.resource.aggregate.config.SplitConfig;
import cn.syvatec.gtc.resource.aggregate.config.ThreadPropertiesConfig;
import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * @describe: 资源聚合层
 */
@SyvaTecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.resource.clients.resource"})
@EnableConfigurationProperties(value = {HttpConfig.class, ImageCacheConfig.class, QuartzCronConfig.class, ThreadPropertiesConfig.class, SplitConfig.class})
@EntityScan(basePackages = {"cn.syvatec.gtc.resource.domain.resource"})
public class App {

    public static void main(String[] args) {
        // Beans declared in AppConfig, including the scheduler that starts the cache cleanup job,
        // are created during this call.
        SpringApplication.run(App.class, args);
    }
}
