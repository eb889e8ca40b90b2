package cn.syvatec.gtc.dg;

import cn.syvatec.gtc.dg.config.CustomConfig;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * The data governance portal: pages and REST over mdb-app, the data-mining service, the
 * resource centre, workflow and the account service.
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.dg.client", "cn.syvatec.gtc.common.clients",
        "cn.syvatec.gtc.clients", "cn.syvatec.gtc.storage.clients", "cn.syvatec.gtc.workflow.clients",
        "cn.syvatec.gtc.resource.clients", "cn.syvatec.gtc.category.client"})
@EnableConfigurationProperties(CustomConfig.class)
public class DgApplication {

    public static void main(String[] args) {
        SpringApplication.run(DgApplication.class, args);
    }
}
