/*
 * Serializable Lombok data holder for one land-class statistic row: a BigDecimal area keyed by
 * region code, type code and year, plus the region's name.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 地类统计
 */
@Data
public class GeoFlStatisticsDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 行政区代码 */
    private String regioncode;

    /** 类型代码 */
    private String typecode;

    /** 年份 */
    private String nf;

    /** 面积 */
    private BigDecimal area;

    /** 行政区名称 */
    private String title;
}
