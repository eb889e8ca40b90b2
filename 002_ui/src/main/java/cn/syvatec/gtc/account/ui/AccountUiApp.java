/*
 * Boots the account UI as a Spring Boot application. The class annotation names two client
 * packages, and AppBrand is registered as bound configuration properties.
 */
package cn.syvatec.gtc.account.ui;

import cn.syvatec.gtc.common.properties.AppBrand;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.storage.clients"})
@EnableConfigurationProperties(AppBrand.class)
public class AccountUiApp {

    public static void main(String[] args) {
        SpringApplication.run(AccountUiApp.class, args);
    }

}
