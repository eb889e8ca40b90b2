/*
 * One summary row of a review report: the check item name, the review module it falls under and
 * that module's opinion text, all strings.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.model;

import lombok.Data;

import java.io.Serializable;

/**
 * 审查意见汇总
 */
@Data
public class OpinionSums implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 检查项名称 */
    private String name;

    /** 审查模块 */
    private String system;

    /** 审查意见 */
    private String opinion;
}
