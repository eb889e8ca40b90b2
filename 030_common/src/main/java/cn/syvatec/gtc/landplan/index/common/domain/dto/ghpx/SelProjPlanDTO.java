/*
 * Holds one selected project's planning indicators as a serializable data object. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for all fields. The approval date is
 * kept both as a Date and as a string, and nothing in the class keeps the two in step.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 入选项目规划指标
 **/

@Data
public class SelProjPlanDTO implements Serializable {
    /**
     * Fixed serialization version. Changing it makes earlier serialized forms fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -4626824957393435548L;
    /**
     * 项目ID
     */
    private String projId;
    /**
     * 项目名称
     */
    private String projName;
    /**
     * 项目编号
     */
    private String projNo;
    /**
     * 项目类型
     */
    private String projType;
    /**
     * 承接单位
     */
    private String unitName;
    /**
     * 编制资质
     */
    private String prepQualification;
    /**
     * 批复单位
     */
    private String apprDepartment;
    /**
     * 批复时间
     */
    private Date apprDate;
    /**
     * 批复时间（字符串）
     */
    private String apprDateStr;
    /**
     * 编制团队
     */
    private String teamMembers;
    /**
     * 规划师
     */
    private String planner;
    /**
     * 地方评价
     */
    private String cityEvaluation;
    /**
     * 项目考评等级
     */
    private String evaluationGrade;
    /**
     * 省级部门奖项
     */
    private String provDeparAwards;
    /**
     * 奖项级别
     */
    private String awardLevel;
    /**
     * 累计入选项目
     */
    private String counts;

}
