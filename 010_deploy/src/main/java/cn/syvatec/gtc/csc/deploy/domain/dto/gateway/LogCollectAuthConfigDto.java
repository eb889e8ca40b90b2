/*
 * Empty serializable log-collect auth type; Lombok adds only equals, hashCode and toString.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.gateway;

import lombok.Data;

import java.io.Serializable;

@Data
public class LogCollectAuthConfigDto implements Serializable {
}
