/*
 * Starts the Spring Boot application, with auto-configuration and component scanning rooted at
 * this package.
 */
package cn.syvatec.gtc.picc;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class PiccApp {

    public static void main(String[] args) {
        SpringApplication.run(PiccApp.class, args);
    }
}
