/*
 * Holds a total access count together with a per-key breakdown of Integer counts.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 访问统计：总数及各项明细
 */
@Data
public class AccessStatsDto implements Serializable {
    private int total;
    private Map<String, Integer> details;
}
