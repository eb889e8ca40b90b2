/*
 * Serializable per-catalog tally of online and offline counts; Lombok generates the accessors,
 * equals, hashCode and toString.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.statistic;

import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

@Data
@ToString
public class ResourceOnlineDTO implements Serializable {
    private String  catalogCode;

    /**
     * 上线数
     */
    private Integer onCount = 0;
    /**
     * 下线数
     */
    private Integer offCount = 0;
}
