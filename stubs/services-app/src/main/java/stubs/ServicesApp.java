package stubs;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Stand-in for the services that the project calls but does not hold: each controller under this
 * package implements one of the project's own Feign client interfaces, keeping its data in memory.
 */
@SpringBootApplication
public class ServicesApp {

    public static void main(String[] args) {
        SpringApplication.run(ServicesApp.class, args);
    }
}
