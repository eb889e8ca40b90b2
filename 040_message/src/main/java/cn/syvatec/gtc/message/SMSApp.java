package cn.syvatec.gtc.message;

import cn.syvatec.gtc.msg.client.sms.SmsClient;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.amqp.RabbitAutoConfiguration;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Rabbit auto-configuration is excluded: the AMQP connection, admin and template come from
 * RabbitMqConfig, imported through NotifyRecConfig. Feign is enabled for SmsClient only, which
 * SmsTransitTool uses to hand an SMS to this service's SmsController.
 */
@SpringBootApplication(exclude = RabbitAutoConfiguration.class)
@EnableFeignClients(basePackageClasses = SmsClient.class)
public class SMSApp {

    public static void main(String[] args) {
        SpringApplication.run(SMSApp.class, args);
    }
}
