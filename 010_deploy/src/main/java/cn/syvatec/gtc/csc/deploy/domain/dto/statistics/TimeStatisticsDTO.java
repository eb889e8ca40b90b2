/*
 * Empty serializable time statistics type; Lombok adds only equals, hashCode and toString.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.statistics;

import lombok.Data;

import java.io.Serializable;

@Data
public class TimeStatisticsDTO implements Serializable {
}
