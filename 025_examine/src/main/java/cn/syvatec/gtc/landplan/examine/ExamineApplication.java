/*
 * Starts the examine service as a Spring Boot application, registering MyBatis mapper interfaces
 * from the mapper package and beans from both this module and the shared landplan core package.
 */
package cn.syvatec.gtc.landplan.examine;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;

@MapperScan(basePackages = {"cn.syvatec.gtc.landplan.examine.mapper"})
@ComponentScan({"cn.syvatec.gtc.landplan.examine", "cn.syvatec.gtc.landplan.core"})
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.workflow.clients", "cn.syvatec.gtc.category.client", "cn.syvatec.gtc.landplan.monitor.common.client", "cn.syvatec.gtc.landplan.index.common.client"})
public class ExamineApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExamineApplication.class, args);
    }

}
