/*
 * Serializable Lombok holder for one risk-assessment result row for a region code and year. area
 * is a nullable Double, proportion stays a String, and sort is a Long.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 风险评估（双评价）结果，typeName 为类型在字典中的名称
 */
@Data
public class GeoRiskAssessDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String type;
    private String typeName;
    private String xzqdm;
    private String nf;
    private String relId;
    private Double area;
    private String proportion;
    private Long sort;
    private String xzqName;
}
