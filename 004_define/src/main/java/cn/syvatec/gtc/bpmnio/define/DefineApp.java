/*
 * Boots the process-definition service as a Spring Boot application. It scans JPA entities only
 * from the model.entity package, builds repositories through BaseRepositoryFactory, and registers
 * the service with discovery.
 */
package cn.syvatec.gtc.bpmnio.define;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepositoryFactory;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * @description 流程定义模块
 */
@SyvaTecSecCloudApplication
@EntityScan(basePackages = {
        "cn.syvatec.gtc.bpmnio.define.model.entity"
})
@EnableJpaRepositories(repositoryFactoryBeanClass = BaseRepositoryFactory.class)
@EnableDiscoveryClient
public class DefineApp {
    public static void main( String[] args ) {
        // Passing DefineApp as the source class lets its annotations drive entity scanning and
        // repository creation.
        SpringApplication.run(DefineApp.class,args);
    }
}
