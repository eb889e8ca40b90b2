/*
 * Lombok data holder for an indicator system node; parentId and childrenList let systems form a
 * tree, and resourced holds free text whose format this class does not fix.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 指标体系
 */
@Data
public class MaeIdxSystemDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 上级id */
    private String parentId;

    /** 体系名称 */
    private String systemName;

    /** 属性 */
    private String attribute;

    /** 描述 */
    private String description;

    /** 来源 */
    private String resourced;

    /** 排序 */
    private Long sort;

    /** 子节点 */
    private List<MaeIdxSystemDTO> childrenList;
}
