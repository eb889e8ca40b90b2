/*
 * Maps one row of ACT_CF_PROCDEFKEY_CONFIG, the settings for one process definition key: a display
 * abbreviation and background colour, a form key, task-merge and process-claim flags, a start
 * setting referenced by id and name, and a sort order. Every accessor reads or writes its field
 * directly with no checks or normalisation, so nulls and untrimmed strings are stored as passed.
 */
package cn.syvatec.gtc.workflow.define.entity;

import javax.persistence.Column;
import cn.syvatec.gtc.workflow.define.utils.UUIdGenId;

import tk.mybatis.mapper.annotation.KeySql;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * @description: 流程定义扩展实体类/ 配置实体类
 */

@Table(name = "ACT_CF_PROCDEFKEY_CONFIG")
public class ProcessDefineConfigBean {
    @Id
    @KeySql(genId = UUIdGenId.class)
    private String id;

    /**
     * Declared unique, so at most one configuration row per process definition key is expected;
     * nothing in this class checks for duplicates.
     */
    @Column(name = "PROCESS_DEF_KEY_", unique = true)
    private String processDefKey;

    @Column(name = "ABBREVIATION")
    private String abbreviation;

    @Column(name = "BG_COLOR")
    private String bgColor;

    @Column(name = "FORM_KEY")
    private String formKey;

    /**
     * Held as a nullable Integer rather than a boolean, so an unset column reads back as null and
     * stays distinct from any number; unboxing it without a check can throw.
     */
    @Column(name = "IS_TASK_MERGE")
    private Integer isTaskMerge;

    /**
     * Same nullable Integer form as the task-merge flag, with the same need to check for null
     * before unboxing.
     */
    @Column(name = "IS_PROCESS_CLAIM")
    private Integer isProcessClaim;

    @Column(name = "START_SETTING_ID")
    private String startSettingId;

    @Column(name = "START_SETTING_NAME")
    private String startSettingName;

    /**
     * Nullable ordering value; nothing here supplies a default.
     */
    @Column(name = "SORT")
    private Integer sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcessDefKey() {
        return processDefKey;
    }

    public void setProcessDefKey(String processDefKey) {
        this.processDefKey = processDefKey;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getStartSettingId() {
        return startSettingId;
    }

    public void setStartSettingId(String startSettingId) {
        this.startSettingId = startSettingId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getIsTaskMerge() {
        return isTaskMerge;
    }

    public void setIsTaskMerge(Integer isTaskMerge) {
        this.isTaskMerge = isTaskMerge;
    }

    public String getStartSettingName() {
        return startSettingName;
    }

    public void setStartSettingName(String startSettingName) {
        this.startSettingName = startSettingName;
    }

    public Integer getIsProcessClaim() {
        return isProcessClaim;
    }

    public void setIsProcessClaim(Integer isProcessClaim) {
        this.isProcessClaim = isProcessClaim;
    }
}
