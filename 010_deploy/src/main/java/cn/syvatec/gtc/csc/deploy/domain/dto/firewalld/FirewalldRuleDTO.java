/*
 * Empty serializable firewall-rule type; Lombok adds only equals, hashCode and toString.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.firewalld;

import lombok.Data;

import java.io.Serializable;

@Data
public class FirewalldRuleDTO implements Serializable {
}
