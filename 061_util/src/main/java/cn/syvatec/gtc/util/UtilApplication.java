/*
 * Starts util-center as a Spring Boot program, scanning Feign clients in the shared client package
 * and the storage client package.
 */
package cn.syvatec.gtc.util;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;

/**
 * util-center: dictionary, regions, scheduled jobs and signatures.
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.storage.clients"})
public class UtilApplication {
    public static void main(String[] args) {
        SpringApplication.run(UtilApplication.class, args);
    }
}
