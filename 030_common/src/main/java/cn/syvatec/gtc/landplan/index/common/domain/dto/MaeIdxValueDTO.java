package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 体检指标值DTO
 */
@Data
public class MaeIdxValueDTO implements Serializable{
    /**
     * 序列化
     */
    private static final long serialVersionUID = 2703535933475554327L;
    /**
     * id
     */
    private String id;
    /**
     * 指标项id
     */
    private String idxId;
    /**
     * 计划值
     */
    private Double planvalue;
    /**
     * 预期值
     */
    private Double plannearvalue;
    /**
     * 计算公式
     */
    private String formula;
    /**
     * 说明
     */
    private String description;
    /**
     * 实际值
     */
    private Double calcuvalue;
    /**
     * 现状年份
     */
    private String nd;
    /**
     * 行政区代码
     */
    private String xzqdm;
    /**
     * 轻度值
     */
    private Double mildvalue;
    /**
     * 重度值
     */
    private Double severevalue;
    /**
     * 年度指标值
     */
    private BigDecimal annualPlanValue;
    /**
     * 指标项名称
     */
    private String name;
    /**
     * 约束规则
     */
    private String checkrule;
    /**
     * 计量单位
     */
    private String dw;
    /**
     * 行政区名称
     */
    private String xzqName;
    /**
     * 增长率
     */
    private String growthRate;
    /**
     * 预警状态
     */
    private String warningStatus;
    /**
     * 年度指标完成率
     */
    private String annualCompleteRate;
    /**
     * 规划期内指标完成率
     */
    private String planCompleteRate;

    /**
     * 指标项量化的权重
     */
    private Double weights;

}
