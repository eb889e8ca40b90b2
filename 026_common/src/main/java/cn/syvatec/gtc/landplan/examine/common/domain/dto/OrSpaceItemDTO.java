/*
 * Serializable row of a spatial-consistency check that ties a check result id and a check item id
 * to one plot's number, area, geometry, note and pass flag, all held as strings.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 空间一致性检查明细
 */
@Data
public class OrSpaceItemDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 检查结果id */
    private String crId;

    /** 检查项id */
    private String itemId;

    /** 名称 */
    private String name;

    /** 地块编号 */
    private String plotNumber;

    /** 面积 */
    private String area;

    /** 图形 */
    private String geometry;

    /** 说明 */
    private String instruction;

    /** 是否通过 */
    private String isPass;
}
