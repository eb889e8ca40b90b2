/*
 * Starts the report UI as a Spring Boot application, with Feign clients scanned in the model
 * client package and AppBrand bound as configuration properties.
 */
package cn.syvatec.gtc.ui;

import cn.syvatec.gtc.common.properties.AppBrand;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

@SyvaTecSecCloudApplication(feignClientsPackages = "cn.syvatec.gtc.model.client")
@EnableConfigurationProperties(AppBrand.class)
public class ReportUiApp {

    public static void main(String[] args) {
        SpringApplication.run(ReportUiApp.class, args);
    }

}
