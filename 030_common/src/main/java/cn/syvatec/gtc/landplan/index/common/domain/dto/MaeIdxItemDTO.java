/*
 * Lombok data holder for one indicator item: parentId nests items under other items, and sysId
 * ties an item to an indicator system. count is a primitive long and reads 0 when unset, while
 * sort, a Long, reads null.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 指标项
 */
@Data
public class MaeIdxItemDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 上级id */
    private String parentId;

    /** 指标体系id */
    private String sysId;

    /** 名称 */
    private String name;

    /** 代码 */
    private String dm;

    /** 单位 */
    private String unit;

    /** 属性 */
    private String attribute;

    /** 检查规则 */
    private String checkrule;

    /** 范围 */
    private String scope;

    /** 描述 */
    private String description;

    /** 数量 */
    private long count;

    /** 排序 */
    private Long sort;

    /** 创建时间 */
    private Date createat;

    /** 更新时间 */
    private Date updateat;
}
