/*
 * Spring binds keys such as workflow.message.claim or workflow.message.time-out onto these flags,
 * and Java's boolean default leaves every unbound flag false.
 */
package cn.syvatec.gtc.workflow.property;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Which workflow events send a message (all off unless set).
 */
@Data
@ConfigurationProperties(prefix = "workflow.message")
public class MessageProperties {
    private boolean claim;
    private boolean forward;
    private boolean back;
    private boolean hang;
    private boolean activation;
    private boolean delegation;
    private boolean delete;
    private boolean processEnd;
    private boolean timeOut;
}
