/*
 * JPA entity mapped to util_job_log that records one run of a job. It links to the job through the
 * string jobId and stores the run's status and message, and it inherits enablement and timestamps.
 * createTimeStr is transient, and its getter formats the inherited creation time rather than
 * returning the stored field.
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
 * 平台-定时任务日志
 *
 */
@Entity
@Table(name = "util_job_log")
public class PfJobLog extends EnableEntity implements Serializable {
    @Column
    private String jobId;
    @Column
    private String status;
    @Column
    private String msg;
    @Transient
    private String createTimeStr;

    public void setJobId(String value) {
        this.jobId = value;
    }

    public String getJobId() {
        return this.jobId;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getStatus() {
        return this.status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreateTimeStr() {
        // A missing creation time, such as on an unsaved log, gives null instead of a formatting
        // error.
        if(super.getCreateAt() != null){
            return CalendarUtil.formateToStHMSDate(super.getCreateAt());
        }
        return null;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

}
