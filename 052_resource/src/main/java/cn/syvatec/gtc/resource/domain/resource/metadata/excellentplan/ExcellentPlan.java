/*
 * Holds one row of the gt_excellent_plan table as a JPA entity, with the identifier inherited from
 * ID and every descriptive column, dates included, kept as plain strings. Records are built either
 * through the no-argument constructor plus setters or through the full constructor, which fills
 * every column except the two timestamp fields. Apart from unboxing the enabled flag in the full
 * constructor, no method checks or converts values, and each getter returns exactly what was last
 * stored.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata.excellentplan;

import cn.syvatec.gtc.resource.domain.ID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 优秀项目台账实体类
 *
 */
@Entity
@Table(name = "gt_excellent_plan")
public class ExcellentPlan extends ID {

    /**
     * Starts as true, so a record built with the no-argument constructor counts as enabled until
     * setEnabled says otherwise.
     */
    private boolean enabled = true;

    /**
     * 项目编号
     */
    @Column(name = "pro_number")
    private String proNumber;

    /**
     * 项目类型
     */
    @Column(name = "pro_type")
    private String proType;

    /**
     * 项目名称
     */
    @Column(name = "pro_name")
    private String proName;

    /**
     * 编制单位
     */
    @Column(name = "org_name")
    private String orgName;

    /**
     * 资质等级
     */
    @Column(name = "qual_level")
    private String qualLevel;

    /**
     * 审查单位
     */
    @Column(name = "appraise_org")
    private String appraiseOrg;

    /**
     * 审查时间
     */
    @Column(name = "appraise_time")
    private String appraiseTime;

    /**
     * 项目经理
     */
    @Column(name = "pro_member")
    private String proMember;

    /**
     * 主要编制人员
     */
    @Column(name = "planner_member")
    private String plannerMember;

    /**
     * 修编城市
     */
    @Column(name = "city_name")
    private String cityName;

    /**
     * 审批级别
     */
    @Column(name = "mun_grade")
    private String munGrade;

    /**
     * 省级奖项
     */
    @Column(name = "provincial_award")
    private String provincialAward;

    /**
     * 获奖级别
     */
    @Column(name = "award_level")
    private String awardLevel;

    /**
     * 唯一键
     */
    @Column(name = "distinct_key")
    private String distinctKey;

    /**
     * 创建时间
     */
    @Column(name = "create_at")
    private String createAt;

    /**
     * 更新时间
     */
    @Column(name = "update_at")
    private String updateAt;

    /**
     * JPA needs a no-argument constructor to create the entity before filling its fields. Fields
     * keep their defaults here, so enabled is true and every string is null.
     */
    public ExcellentPlan() {

    }

    /**
     * Fills fourteen string columns plus the enabled flag in one call, while createAt and updateAt
     * stay null until their setters are used. Enabled is the second argument, after proNumber, so
     * positional calls must follow this parameter order rather than the field order.
     */
    public ExcellentPlan(String proNumber,
                         Boolean enabled,
                         String proType,
                         String proName,
                         String orgName,
                         String qualLevel,
                         String appraiseOrg,
                         String appraiseTime,
                         String proMember,
                         String plannerMember,
                         String cityName,
                         String munGrade,
                         String provincialAward,
                         String awardLevel,
                         String distinctKey) {
        this.proNumber = proNumber;
        // Auto-unboxing the Boolean argument into the primitive field throws NullPointerException
        // when null is passed, so callers must supply true or false.
        this.enabled = enabled;
        this.proType = proType;
        this.proName = proName;
        this.orgName = orgName;
        this.qualLevel = qualLevel;
        this.appraiseOrg = appraiseOrg;
        this.appraiseTime = appraiseTime;
        this.proMember = proMember;
        this.plannerMember = plannerMember;
        this.cityName = cityName;
        this.munGrade = munGrade;
        this.provincialAward = provincialAward;
        this.awardLevel = awardLevel;
        this.distinctKey = distinctKey;
    }


    /**
     * Uses the is-prefix convention for a primitive boolean, so bean tooling sees the property as
     * enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public String getProNumber() {
        return proNumber;
    }

    public String getProType() {
        return proType;
    }

    public String getProName() {
        return proName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getQualLevel() {
        return qualLevel;
    }

    public String getAppraiseOrg() {
        return appraiseOrg;
    }

    /**
     * Returns the review time as stored text, since no date parsing happens anywhere in this
     * class. Any ordering or comparison by time is left to the caller.
     */
    public String getAppraiseTime() {
        return appraiseTime;
    }

    public String getProMember() {
        return proMember;
    }

    public String getPlannerMember() {
        return plannerMember;
    }

    public String getCityName() {
        return cityName;
    }

    public String getMunGrade() {
        return munGrade;
    }

    public String getProvincialAward() {
        return provincialAward;
    }

    public String getAwardLevel() {
        return awardLevel;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setProNumber(String proNumber) {
        this.proNumber = proNumber;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setQualLevel(String qualLevel) {
        this.qualLevel = qualLevel;
    }

    public void setAppraiseOrg(String appraiseOrg) {
        this.appraiseOrg = appraiseOrg;
    }

    public void setAppraiseTime(String appraiseTime) {
        this.appraiseTime = appraiseTime;
    }

    public void setProMember(String proMember) {
        this.proMember = proMember;
    }

    public void setPlannerMember(String plannerMember) {
        this.plannerMember = plannerMember;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setMunGrade(String munGrade) {
        this.munGrade = munGrade;
    }

    public void setProvincialAward(String provincialAward) {
        this.provincialAward = provincialAward;
    }

    public void setAwardLevel(String awardLevel) {
        this.awardLevel = awardLevel;
    }

    /**
     * The distinct key is neither generated nor checked here, so whatever the caller stores,
     * including null or a repeated value, is kept as given.
     */
    public String getDistinctKey() {
        return distinctKey;
    }

    public void setDistinctKey(String distinctKey) {
        this.distinctKey = distinctKey;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    /**
     * Creation and update times are free-form strings that nothing in this entity fills
     * automatically, so callers must write both themselves.
     */
    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
}
