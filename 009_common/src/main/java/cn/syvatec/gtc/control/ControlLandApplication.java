/*
 * Starts the land-control Spring Boot service. The custom application annotation is given three
 * client packages, and MyBatis mapper interfaces are scanned from the common mapper package. main
 * only hands its arguments to SpringApplication.
 */
package cn.syvatec.gtc.control;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;

/**
 * 土地管控服务（control-land-app）
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.workflow.clients.manage",
        "cn.syvatec.gtc.control.common.client"})
@MapperScan("cn.syvatec.gtc.control.common.mapper")
public class ControlLandApplication {
    public static void main(String[] args) {
        SpringApplication.run(ControlLandApplication.class, args);
    }
}
