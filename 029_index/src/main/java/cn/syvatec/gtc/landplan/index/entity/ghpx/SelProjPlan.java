/*
 * Maps one row of the SEL_PROJ_PLAN table to a Java object, usable both as a JPA entity and as a
 * MyBatis-Plus record. Lombok generates the getters, setters, equals, hashCode and toString from
 * the fields.
 */
package cn.syvatec.gtc.landplan.index.entity.ghpx;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * With callSuper set to false, equality and hash codes are computed from this class's fields only.
 * That drops nothing, since the class extends Object directly.
 */
@Entity
@Table(name = "SEL_PROJ_PLAN")
@Comment("规划评选")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class SelProjPlan implements Serializable {

    @Id
    @TableId(value = "PROJ_ID" )
    @Comment("主键")
    @Column(name = "PROJ_ID",columnDefinition="VARCHAR2(36)")
    private String projId;

    @Comment("项目名称")
    @Column(name = "PROJ_NAME",columnDefinition="NVARCHAR2(300)")
    private String projName;

    @Comment("项目编号")
    @Column(name = "PROJ_NO",columnDefinition="NVARCHAR2(300)")
    private String projNo;

    @Comment("项目类型")
    @Column(name = "PROJ_TYPE",columnDefinition="NVARCHAR2(300)")
    private String projType;

    @Comment("单位名称")
    @Column(name = "UNIT_NAME",columnDefinition="NVARCHAR2(300)")
    private String unitName;

    @Comment("单位城乡规划编制资质")
    @Column(name = "PREP_QUALIFICATION",columnDefinition="NVARCHAR2(300)")
    private String prepQualification;

    @Comment("批复（鉴定）部门")
    @Column(name = "APPR_DEPARTMENT",columnDefinition="NVARCHAR2(300)")
    private String apprDepartment;

    @Comment("批复（鉴定）时间")
    @Column(name = "APPR_DATE",columnDefinition="DATE")
    private Date apprDate;

    @Comment("项目组人员")
    @Column(name = "TEAM_MEMBERS",columnDefinition="NVARCHAR2(300)")
    private String teamMembers;

    @Comment("项目组人员中注册规划师名单")
    @Column(name = "PLANNER",columnDefinition="NVARCHAR2(300)")
    private String planner;

    @Comment("参加市级评优城市名单")
    @Column(name = "CITY_EVALUATION",columnDefinition="NVARCHAR2(300)")
    private String cityEvaluation;

    @Comment("市级评优等级")
    @Column(name = "EVALUATION_GRADE",columnDefinition="NVARCHAR2(300)")
    private String evaluationGrade;

    /**
     * The award flag is kept as free text rather than a boolean, so any stored value passes
     * through unchanged.
     */
    @Comment("是否省厅获奖")
    @Column(name = "PROV_DEPAR_AWARDS",columnDefinition="NVARCHAR2(300)")
    private String provDeparAwards;

    @Comment("获奖等级")
    @Column(name = "AWARD_LEVEL",columnDefinition="NVARCHAR2(300)")
    private String awardLevel;

    /**
     * The count is stored as text, so it must be parsed for arithmetic. Ordering it in SQL is
     * lexical, for example "10" sorts before "9".
     */
    @Comment("总数量")
    @Column(name = "COUNTS",columnDefinition="NVARCHAR2(300)")
    private String counts;
}
