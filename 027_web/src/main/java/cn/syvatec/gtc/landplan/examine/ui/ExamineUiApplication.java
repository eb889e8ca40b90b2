/*
 * Starts the examine UI as a Spring Boot application. Component scanning covers this package and
 * the shared core config package, and Feign client interfaces are taken from the four listed
 * client packages, so the examine, index and monitor clients can be injected into the controllers.
 */
package cn.syvatec.gtc.landplan.examine.ui;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * 规划审查界面：本模块的页面控制器，数据取自 examine-manage、index-manage 与 monitor-manage
 */
@ComponentScan({"cn.syvatec.gtc.landplan.examine.ui", "cn.syvatec.gtc.landplan.core.config.common"})
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients",
        "cn.syvatec.gtc.landplan.examine.common.client", "cn.syvatec.gtc.landplan.index.common.client",
        "cn.syvatec.gtc.landplan.monitor.common.client"})
public class ExamineUiApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExamineUiApplication.class, args);
    }
}
