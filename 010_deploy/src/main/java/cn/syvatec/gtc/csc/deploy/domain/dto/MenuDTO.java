/*
 * Empty serializable menu type; Lombok adds only equals, hashCode and toString.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class MenuDTO implements Serializable {
}
