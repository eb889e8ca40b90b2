/*
 * Starts the Spring Boot application, scanning this UI package and the shared common-config
 * package for components under the SyvaTec cloud starter annotation.
 */
package cn.syvatec.gtc.landplan.portal.ui;

import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;

@ComponentScan({"cn.syvatec.gtc.landplan.portal.ui", "cn.syvatec.gtc.landplan.common.config.common"})
@SyvaTecCloudApplication
public class App {

    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }
}
