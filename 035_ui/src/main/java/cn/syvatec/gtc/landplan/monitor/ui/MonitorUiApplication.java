/*
 * Starts the monitor UI as a Spring Boot application. Component scanning covers this UI package
 * and the shared common-config package, and the list of client packages is passed to the custom
 * application annotation as feignClientsPackages.
 */
package cn.syvatec.gtc.landplan.monitor.ui;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;

@ComponentScan({"cn.syvatec.gtc.landplan.monitor.ui", "cn.syvatec.gtc.landplan.core.config.common"})
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.workflow.clients", "cn.syvatec.gtc.category.client",
        "cn.syvatec.gtc.landplan.core.clients", "cn.syvatec.gtc.landplan.monitor.common.client", "cn.syvatec.gtc.landplan.index.common.client",
        "cn.syvatec.gtc.common.clients", "cn.syvatec.gtc.common.clients.dw.mdb"})
public class MonitorUiApplication {
    public static void main(String[] args) {
        SpringApplication.run(MonitorUiApplication.class, args);
    }
}
