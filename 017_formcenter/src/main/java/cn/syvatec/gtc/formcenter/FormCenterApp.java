package cn.syvatec.gtc.formcenter;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

/**
 * form-app: form models, elements, states, views, menus and instances.
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.category.client", "cn.syvatec.gtc.clients",
        "cn.syvatec.gtc.model.client", "cn.syvatec.gtc.storage.clients"})
public class FormCenterApp {

    /**
     * Calls to the account service (app.security.moduleAuthPath) by its service name.
     */
    @Bean
    @LoadBalanced
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    public static void main(String[] args) {
        SpringApplication.run(FormCenterApp.class, args);
    }
}
