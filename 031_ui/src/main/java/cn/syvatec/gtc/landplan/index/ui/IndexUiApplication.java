/*
 * Boots the Spring application that serves the index UI pages and JSON endpoints below, scanning
 * this package plus the shared common config package.
 */
package cn.syvatec.gtc.landplan.index.ui;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;

@ComponentScan({ "cn.syvatec.gtc.landplan.index.ui",
        "cn.syvatec.gtc.landplan.core.config.common" })
@SyvaTecSecCloudApplication(feignClientsPackages = { "cn.syvatec.gtc.clients",
                                                   "cn.syvatec.gtc.landplan.core.clients",
                                                   "cn.syvatec.gtc.landplan.monitor.common.client",
                                                   "cn.syvatec.gtc.landplan.index.common.client",
                                                   "cn.syvatec.gtc.storage.clients", })
public class IndexUiApplication {
    public static void main(String[] args) {
        SpringApplication.run(IndexUiApplication.class, args);
    }
}
