/*
 * JPA entity mapped to util_crontab that describes one scheduled job: its name, type, target, cron
 * expression, status, holiday flag and description. It also inherits enablement and creation and
 * update timestamps from EnableEntity. Three transient fields are never stored. The two
 * time-string getters build their values from the inherited timestamps through CalendarUtil, not
 * from the fields their setters fill. working is a plain holder that the caller sets.
 */
package cn.syvatec.gtc.util.modules.crontab.bean;

import cn.syvatec.gtc.util.entity.EnableEntity;
import cn.syvatec.gtc.util.utils.CalendarUtil;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 定时任务
 * 
 */
@Entity
@Table(name = "util_crontab")
public class PfJob extends EnableEntity implements Serializable {
    @Column
    private String jobName;
    @Column
    private String jobType;
    @Column
    private String jobTarget;
    /**
     * Stored as given; nothing in this class checks the cron syntax.
     */
    @Column
    private String cronExpression;
    @Column
    private String jobStatus;
    /**
     * Kept as a free string; this class does not limit which values are allowed.
     */
    @Column
    private String runOnHoliday;
    @Column
    private String jobDesc;

    /**
     * Transient, so it is not written to the table; getCreateTimeStr does not read it.
     */
    @Transient
    private String createTimeStr;
    @Transient
    private String updateTimeStr;
    /**
     * Transient runtime flag filled by whoever loads the job; it is not persisted.
     */
    @Transient
    private String working;

    public void setJobName(String value) {
        this.jobName = value;
    }

    public String getJobName() {
        return this.jobName;
    }

    public void setJobType(String value) {
        this.jobType = value;
    }

    public String getJobType() {
        return this.jobType;
    }

    public void setJobTarget(String value) {
        this.jobTarget = value;
    }

    public String getJobTarget() {
        return this.jobTarget;
    }

    public void setCronExpression(String value) {
        this.cronExpression = value;
    }

    public String getCronExpression() {
        return this.cronExpression;
    }

    public void setJobStatus(String value) {
        this.jobStatus = value;
    }

    public String getJobStatus() {
        return this.jobStatus;
    }

    public void setRunOnHoliday(String value) {
        this.runOnHoliday = value;
    }

    public String getRunOnHoliday() {
        return runOnHoliday;
    }

    public void setJobDesc(String value) {
        this.jobDesc = value;
    }

    public String getJobDesc() {
        return this.jobDesc;
    }

    public String getCreateTimeStr() {
        // Returns null while no creation time is set, for example before the entity has been
        // saved.
        if (super.getCreateAt() != null){
            return CalendarUtil.formateToStHMSDate(super.getCreateAt());
        }
        return null;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getUpdateTimeStr() {
        // Same rule for the update time: a null timestamp gives null, otherwise the formatted
        // date-time string.
        if (super.getUpdateAt() != null){
            return CalendarUtil.formateToStHMSDate(super.getUpdateAt());
        }
        return null;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getWorking() {
        return working;
    }

    public void setWorking(String working) {
        this.working = working;
    }
}
