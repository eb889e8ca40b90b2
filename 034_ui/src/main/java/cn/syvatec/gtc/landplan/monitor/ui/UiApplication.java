/*
 * Starts the monitoring UI as a Spring Boot application. The custom cloud annotation receives the
 * client packages listed below, and component scanning covers this UI package plus two shared
 * packages.
 */
package cn.syvatec.gtc.landplan.monitor.ui;

import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * description 入口程序
 */
@SyvaTecCloudApplication(
        feignClientsPackages = {
                "cn.syvatec.gtc.clients",
                "cn.syvatec.gtc.workflow.clients",
                "cn.syvatec.gtc.category.client",
                "cn.syvatec.gtc.landplan.common.clients",
                "cn.syvatec.gtc.landplan.monitor.ui.clients",
                "cn.syvatec.gtc.common.clients"}
)
@ComponentScan({"cn.syvatec.gtc.landplan.monitor.ui", "cn.syvatec.gtc.landplan.common.config.common", "cn.syvatec.gtc.landplan.portal.ui.utils"})
public class UiApplication {
    // Hands the command-line arguments to Spring Boot, which builds the context from this class.
    public static void main(String[] args) {
        SpringApplication.run(UiApplication.class, args);
    }
}
