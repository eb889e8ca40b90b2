package cn.syvatec.gtc.workflow.define;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.flowable.ui.modeler.properties.FlowableModelerAppProperties;
import org.flowable.spring.boot.SecurityAutoConfiguration;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * 服务定义
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.workflow.clients.manage"})
@MapperScan(value = {"cn.syvatec.gtc.workflow.define.dao"})
// the modeler's services and repositories (org.flowable.app of its earlier release; in 6.3.1
// org.flowable.ui.modeler, with the id generator and tenant provider in org.flowable.ui.common)
@ComponentScan(basePackages = {"cn.syvatec.gtc.workflow.define", "org.flowable.ui.modeler.service",
        "org.flowable.ui.modeler.repository", "org.flowable.ui.common.repository", "org.flowable.ui.common.tenant"})
@EnableAutoConfiguration(exclude = {SecurityAutoConfiguration.class, org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration.class})
public class App {
    // Both the Flowable and the Spring Boot servlet security auto-configurations are excluded
    // above, so neither sets up its default security.
    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }

    // The modeler app properties are registered here with their defaults, so the bean exists for
    // the org.flowable.ui.modeler package pulled in by the component scan.
    @Bean
    public FlowableModelerAppProperties flowableModelerAppProperties() {
        return new FlowableModelerAppProperties();
    }


}
