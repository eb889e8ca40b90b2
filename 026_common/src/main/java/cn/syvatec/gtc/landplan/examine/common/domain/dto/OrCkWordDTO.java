/*
 * Serializable record of one generated review report: its project, file name and path, year,
 * region code and sort order. It holds a Date creation time plus separate string date, time and
 * weekday fields that no code here derives from it, with Lombok supplying accessors, equals and
 * toString.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 审查报告
 */
@Data
public class OrCkWordDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 项目id */
    private String projectId;

    /** 报告名称 */
    private String wordName;

    /** 报告路径 */
    private String path;

    /** 年份 */
    private String nf;

    /** 行政区代码 */
    private String xzqdm;

    /** 序号 */
    private Integer sort;

    /** 生成时间 */
    private Date createTime;

    /** 生成日期 */
    private String date;

    /** 生成时刻 */
    private String time;

    /** 星期 */
    private String week;
}
