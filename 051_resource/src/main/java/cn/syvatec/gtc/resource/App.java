/*
 * Starts the resource service as a Spring Boot application. It scans components in this module's
 * package and in a shared common-config package, and lists six client packages in the
 * feignClientsPackages attribute of SyvaTecSecCloudApplication.
 */
package cn.syvatec.gtc.resource;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;

@ComponentScan({"cn.syvatec.gtc.resource", "cn.syvatec.gtc.landplan.core.config.common"})
@SyvaTecSecCloudApplication(
        feignClientsPackages = {
                "cn.syvatec.gtc.clients",
                "cn.syvatec.gtc.landplan.common.clients",
                "cn.syvatec.gtc.resource.clients",
                "cn.syvatec.gtc.landplan.monitor.common.client",
                "cn.syvatec.gtc.landplan.index.common.client",
                "cn.syvatec.gtc.gis.clients"
        }
)
public class App {
    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }

}
