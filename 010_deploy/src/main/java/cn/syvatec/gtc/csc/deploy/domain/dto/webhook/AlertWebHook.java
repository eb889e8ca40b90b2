/*
 * Serializable webhook payload carrying only a status string, with Lombok accessors.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.webhook;

import lombok.Data;

import java.io.Serializable;

@Data
public class AlertWebHook implements Serializable {

    private String status;
}
