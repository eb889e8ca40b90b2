/*
 * Starts the portal UI as a Spring Boot application. It scans this package and the shared common
 * config package, and enables Feign clients found in the two listed client packages.
 */
package cn.syvatec.gtc.landplan.portal.ui;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * portal-ui
 *
 */
@ComponentScan({"cn.syvatec.gtc.landplan.portal.ui", "cn.syvatec.gtc.landplan.core.config.common"})
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.landplan.index.common.client"})
public class PortalUiApplication {

    /**
     * main
     *
     * @param args 参数
     */
    public static void main(String[] args) {
        SpringApplication.run(PortalUiApplication.class, args);
    }

}
