/*
 * Starts the Spring Boot application and turns on blockchain repository scanning for the repo
 * package.
 */
package cn.syvatec.gtc.example.bc.starter;

import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;

import org.syvatec.data.blockchain.repository.EnableBcRepositories;
import org.springframework.boot.SpringApplication;

/**
 * Repository interfaces outside the listed base package are not scanned for implementations.
 */
@SyvaTecCloudApplication
@EnableBcRepositories(
        basePackages = { "cn.syvatec.gtc.example.bc.starter.repo" }
)
public class StarerApp {

    public static void main(String[] args) {
        SpringApplication.run(StarerApp.class, args);
    }

}
