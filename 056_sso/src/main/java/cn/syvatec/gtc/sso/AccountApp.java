package cn.syvatec.gtc.sso;

import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.msg.rabbitmq.config.RabbitProduceConfig;
import cn.syvatec.gtc.sso.audit.AuditLogProperties;
import cn.syvatec.gtc.sso.property.MacProperties;
import cn.syvatec.gtc.sso.property.MessageProperties;
import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.session.data.redis.config.annotation.web.http.EnableRedisHttpSession;

@SyvaTecCloudApplication
@EntityScan(basePackages = {"cn.syvatec.gtc.sso.model.entity"})
@EnableRedisHttpSession(maxInactiveIntervalInSeconds = 2*60*60)
@EnableCaching
@EnableScheduling
@EnableConfigurationProperties({AuditLogProperties.class,MessageProperties.class,MacProperties.class})
@Import(value={RabbitMqConfig.class, RabbitProduceConfig.class})
public class AccountApp {
    /**
     * 启动Spring Boot应用程序
     *
     * @param args  启动参数
     */
    public static void main(String[] args) {
        SpringApplication.run(AccountApp.class, args);
    }
}
