/*
 * Carries one review opinion with its title, template, year, region code and system id. Lombok's
 * @Data generates its accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class OrCkOpinionDTO implements Serializable {

    private String id;
    /** 标题 */
    private String title;
    /** 意见内容 */
    private String opinion;
    /** 意见模板 */
    private String opinionTemplate;
    /** 年份 */
    private String nf;
    /** 行政区代码 */
    private String xzqdm;
    /** 系统id */
    private String sysId;

    private String ciId;

    private String crId;
    /** 创建时间 */
    private Date createDate;
    /** 日期 */
    private String date;
    /** 时间 */
    private String time;
    /** 周几 */
    private String week;

}
