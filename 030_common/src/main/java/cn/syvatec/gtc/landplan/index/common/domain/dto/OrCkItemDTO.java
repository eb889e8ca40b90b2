/*
 * Lombok data holder for one check item, tied to an indicator system by sysId and grouped by ctype
 * and planType.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 检查项
 */
@Data
public class OrCkItemDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 名称 */
    private String name;

    /** 指标体系id */
    private String sysId;

    /** 检查类型 */
    private String ctype;

    /** 规划类型 */
    private String planType;
}
