/*
 * Access counts for one time label: a total plus a per-key breakdown of Integer counts.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 某一时间段的访问统计
 */
@Data
public class TimeAccessStatsDto implements Serializable {
    private String time;
    private int total;
    private Map<String, Integer> details;
}
