package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 指标值
 */
@Entity
@Table(name = "MAE_IDX_VALUE")
@Comment("指标值")
@Data
@EqualsAndHashCode
@ToString
public class MaeIdxValue implements Serializable {


    /**
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "ID", columnDefinition = "VARCHAR2(36)")
    private String id;
    /**
     * 指标项id
     */
    @Comment("指标项id")
    @Column(name = "IDX_ID", columnDefinition = "NVARCHAR2(36)")
    private String idxId;
    /**
     * 规划目标值
     */
    @Comment("规划目标值")
    @Column(name = "PLANVALUE", columnDefinition = "NUMBER(20,4)")
    private Double planvalue;

    /**
     * 规划近期值
     */
    @Comment("规划近期值")
    @Column(name = "PLANNEARVALUE", columnDefinition = "NUMBER(20,4)")
    private Double plannearvalue;
    /**
     * 计算公式--计算项SQL语句
     */
    @Comment("计算公式(计算额SQL语句)")
    @Column(name = "FORMULA", columnDefinition = "NVARCHAR2(1000)")
    private String formula;


    /**
     * 计算说明
     */
    @Comment("计算说明")
    @Column(name = "DESCRIPTION", columnDefinition = "NVARCHAR2(1000)")
    private String description;


    /**
     * 计算值
     */
    @Comment("计算值")
    @Column(name = "CALCUVALUE", columnDefinition = "NUMBER(20,4)")
    private Double calcuvalue;

    /**
     * 年度
     */
    @Comment("年度")
    @Column(name = "ND", columnDefinition = "NVARCHAR2(36)")
    private String nd;
    /**
     * 行政区代码
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", columnDefinition = "NVARCHAR2(36)")
    private String xzqdm;
    /**
     * 轻度预警基数
     */
    @Comment("轻度预警基数")
    @Column(name = "MILDVALUE", columnDefinition = "NUMBER(20,4)")
    private Double mildvalue;

    /**
     * 重度预警基数
     */
    @Comment("重度预警基数")
    @Column(name = "SEVEREVALUE", columnDefinition = "NUMBER(20,4)")
    private Double severevalue;

    /**
     * 年度计划值
     */
    @Comment("年度计划值")
    @Column(name = "ANNUAL_PLAN_VALUE", columnDefinition = "NUMBER(20,4)")
    private BigDecimal annualPlanValue;

    /**
     * 比重
     */
    @Comment("比重")
    @Column(name = "WEIGHTS", columnDefinition = "NUMBER(20,4)")
    private Double weights;


}
