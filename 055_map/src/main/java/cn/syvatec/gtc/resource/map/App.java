/*
 * Starts the map service with Spring Boot. The platform's cloud-application annotation receives
 * the packages that hold remote-service clients, four property classes are registered for binding,
 * and entity classes are scanned from one domain package.
 */
package cn.syvatec.gtc.resource.map;

import cn.syvatec.gtc.resource.map.web.config.IpEurekaConfig;
import cn.syvatec.gtc.resource.map.web.config.MapConfig;
import cn.syvatec.gtc.resource.map.web.config.RealTimeAssignmnet;
import cn.syvatec.gtc.resource.map.web.config.ServerConfig;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * Clients injected elsewhere come from these packages; for example, DictClient, used by
 * EurekaIpController, lives in the resource clients package listed here.
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {
                "cn.syvatec.gtc.resource.clients.resource",
                "cn.syvatec.gtc.gis.clients.analysis",
                "cn.syvatec.gtc.resource.clients.sec",
                "cn.syvatec.gtc.resource.clients.region",
                "cn.syvatec.gtc.gis.clients.data.search",
                "cn.syvatec.gtc.resource.clients.tpl",
                "cn.syvatec.gtc.resource.clients.geojson",
                "cn.syvatec.gtc.clients",
                "cn.syvatec.gtc.resource.clients.tpl",
                "cn.syvatec.gtc.storage.clients",
                "cn.syvatec.gtc.common.clients.dw.mdb"
})
@EnableConfigurationProperties({
        // Listing a properties class here registers it as a bean, which is how EurekaIpController
        // can autowire IpEurekaConfig.
        MapConfig.class,
        IpEurekaConfig.class,
        ServerConfig.class,
        RealTimeAssignmnet.class
})
@EntityScan(basePackages = {"cn.syvatec.gtc.domain.sec"})
public class App {
    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }
}
