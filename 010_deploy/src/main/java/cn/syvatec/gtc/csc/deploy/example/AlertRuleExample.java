/*
 * Runnable example that starts a non-web Spring context with auto-configuration and the
 * AlertManagerClient Feign client. app.deploy-ui defaults to a local address, and a
 * --app.deploy-ui argument overrides it. The program saves a cpu_high rule and prints the answer's
 * code and message. It then fetches the rule by its name and prints the stored fields.
 */
package cn.syvatec.gtc.csc.deploy.example;

import cn.syvatec.gtc.csc.deploy.client.monitor.AlertManagerClient;
import cn.syvatec.gtc.csc.deploy.domain.dto.AlertRuleDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.BaseResultDTO;

import org.springframework.boot.Banner;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;

/**
 * Example: a host program enables the library's AlertManagerClient, points it at deploy-ui with
 * app.deploy-ui (default here the stand-in in stubs/services-app; --app.deploy-ui=... overrides
 * it), saves an alert rule and reads it back by its name.
 */
@Configuration
@EnableAutoConfiguration
@EnableFeignClients(clients = AlertManagerClient.class)
public class AlertRuleExample {

    public static void main(String[] args) {
        // try-with-resources closes the context, and the Feign client beans with it, when main
        // finishes.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(AlertRuleExample.class)
                .web(WebApplicationType.NONE).bannerMode(Banner.Mode.OFF).logStartupInfo(false)
                .properties("app.deploy-ui=http://127.0.0.1:8099", "logging.level.root=error").run(args)) {
            AlertManagerClient alerts = context.getBean(AlertManagerClient.class);
            AlertRuleDTO rule = new AlertRuleDTO();
            rule.setAlert("cpu_high");
            rule.setAlertExpr("cpu_usage");
            rule.setOperator(">");
            rule.setThreshold("90");
            rule.setUnit("%");
            rule.setSeverity("warning");
            // The rule describes cpu_usage > 90 % at warning severity; the service's answer code
            // and message show whether it was stored.
            BaseResultDTO<AlertRuleDTO> saved = alerts.saveRule(rule);
            System.out.println("saved: " + saved.getCode() + " " + saved.getMsg());
            AlertRuleDTO read = alerts.findByAlertName("cpu_high").getData();
            // alertFor was not set above, so the printed value is whatever the service returns for
            // it.
            System.out.println(read.getAlert() + ": " + read.getAlertExpr() + " " + read.getOperator() + " " + read.getThreshold()
                    + read.getUnit() + " for " + read.getAlertFor() + ", " + read.getSeverity());
        }
    }
}
