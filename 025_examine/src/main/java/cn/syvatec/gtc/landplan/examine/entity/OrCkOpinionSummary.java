/*
 * MyBatis-Plus row for OR_CK_OPINION_SUMMARY that stores a review opinion and its template text,
 * tagged with a year, region code and check item, system and check result ids; Lombok @Data
 * generates its accessors.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 功能描述: 检查意见汇总Entity
 *
 */
@Data
@TableName("OR_CK_OPINION_SUMMARY")
public class OrCkOpinionSummary {

    @TableId
    private String id;

    /*评审意见*/
    private String opinion;

    /*评审意见模板*/
    private String opinionTemplate;

    /*年份*/
    private String nf;

    /*行政区代码*/
    private String xzqdm;

    /*检查项ID*/
    private String ciId;

    /*系统编号*/
    private String sysId;

    /*检查结果ID*/
    private String crId;

    /*创建时间*/
    private Date  createDate;
}
