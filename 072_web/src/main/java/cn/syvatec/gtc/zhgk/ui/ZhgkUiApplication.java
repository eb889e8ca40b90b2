/*
 * Starts the page application through Spring Boot, with Feign clients scanned in the two listed
 * client packages.
 */
package cn.syvatec.gtc.zhgk.ui;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;

/**
 * 综合管控页面：数据来自 bigScreen-manage，用户来自 account-app
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.zhgk.common.clients"})
public class ZhgkUiApplication {
    public static void main(String[] args) {
        SpringApplication.run(ZhgkUiApplication.class, args);
    }
}
