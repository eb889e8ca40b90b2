/*
 * Serializable Lombok data holder for one land-class coverage record. Unlike the statistics
 * holders, its area is kept as a String, next to scope, planning state, name and year.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 地类覆盖
 */
@Data
public class GeoFlCoverDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 行政区代码 */
    private String regioncode;

    /** 类型代码 */
    private String typecode;

    /** 面积 */
    private String area;

    /** 范围 */
    private String scope;

    /** 规划状态 */
    private String planstate;

    /** 名称 */
    private String name;

    /** 年份 */
    private String nf;
}
