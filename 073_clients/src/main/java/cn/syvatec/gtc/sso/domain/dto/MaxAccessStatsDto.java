/*
 * The peak access count and the list of times, as strings, at which it was reached.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 峰值访问统计：峰值及出现峰值的时间
 */
@Data
public class MaxAccessStatsDto implements Serializable {
    private int count;
    private List<String> timeList;
}
