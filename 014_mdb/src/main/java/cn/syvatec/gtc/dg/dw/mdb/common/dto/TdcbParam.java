/*
 * Carries the inputs of a land-condition query: land use, area, geometry and district code, paired
 * upper and lower limits for plot ratio, green ratio, building density, height and grade, and
 * paging that defaults to page 1 of 20 rows. Lombok @Data generates the getters, setters, equals,
 * hashCode and toString.
 */
package cn.syvatec.gtc.dg.dw.mdb.common.dto;

import lombok.Data;

/**
 * 地理条件参数类
 *
 */
@Data
public class TdcbParam {
    /**
     * 土地用途
     */
    private String tdyt;
    /**
     * 用地面积
     */
    private Double ydmj;
    /**
     * 范围
     */
    private String geometry;
    /**
     * 行政区代码
     */
    private String xzqdm;
    /**
     * 容积率上限
     */
    private Integer rjlsx;
    /**
     * 容积率下限
     */
    private Integer rjlxx;
    /**
     * 绿地率上限
     */
    private Integer ldlsx;
    /**
     * 绿地率下限
     */
    private Integer ldlxx;
    /**
     * 建筑密度上限
     */
    private Double jzmdsx;
    /**
     * 建筑密度下限
     */
    private Double jzmdxx;
    /**
     * 建筑高度上限
     */
    private Integer jzgdsx;
    /**
     * 建筑高度下限
     */
    private Integer jzgdxx;
    /**
     * 建筑等级上限
     */
    private Integer jzdjsx;
    /**
     * 建筑等级下限
     */
    private Integer jzdjxx;
    /**
     * 当前页
     */
    private Integer pageIndex = 1;
    /**
     * 每页条数
     */
    private Integer pageSize = 20;

    /**
     * Has no doc comment and no default, so it stays null unless the caller sets it.
     */
    private String tableId;
}
