/*
 * Boots the portal admin application with caching enabled, Feign clients registered from the
 * listed client packages, and components scanned from both this package and the portal core. Any
 * new Feign client package must be added to the list, or its interfaces are not registered.
 */
package cn.syvatec.gtc.portal.build;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.ComponentScan;

/**
 * portal-build: the portal's admin pages. Scans its own package and the portal core.
 */
@EnableCaching
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.workflow.clients",
        "cn.syvatec.gtc.category.client", "cn.syvatec.gtc.formclient.common.client",
        "cn.syvatec.gtc.portal.core.clients", "cn.syvatec.gtc.utilclient.common.client"})
@ComponentScan({"cn.syvatec.gtc.portal.build", "cn.syvatec.gtc.portal.core"})
public class PortalBuildApplication {

    public static void main(String[] args) {
        SpringApplication.run(PortalBuildApplication.class, args);
    }
}
