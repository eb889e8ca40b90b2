package cn.syvatec.gtc.message;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.amqp.RabbitAutoConfiguration;

/**
 * Rabbit auto-configuration is excluded, so no AMQP connection is set up at startup.
 */
@SpringBootApplication(exclude = RabbitAutoConfiguration.class)
public class SMSApp {

    public static void main(String[] args) {
        SpringApplication.run(SMSApp.class, args);
    }
}
