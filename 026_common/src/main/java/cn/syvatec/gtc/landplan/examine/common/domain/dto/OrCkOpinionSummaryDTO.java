/*
 * Holds a summarised review opinion with content, template, year, region code, system id and
 * creation time, but no title or date, time and weekday strings.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import lombok.Data;

import java.util.Date;

/**
 * 描述：审查意见汇总对象
 *
 */
@Data
public class OrCkOpinionSummaryDTO {

    private String id;
    /** 意见内容 */
    private String opinion;
    /** 意见模板 */
    private String opinionTemplate;
    /** 年份 */
    private String nf;
    /** 行政区代码 */
    private String xzqdm;

    private String ciId;
    /** 系统id */
    private String sysId;

    private String crId;

    private Date createDate;

}
