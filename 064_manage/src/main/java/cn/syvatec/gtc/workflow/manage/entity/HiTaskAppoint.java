/*
 * Historic task-appointment row mapped to ACT_HI_TASK_APPOINT, adding a completion time and a
 * not-nullable completion flag to the shared columns.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * @desc 办结的指派数据
 *
 */
@Table(name = "ACT_HI_TASK_APPOINT")
public class HiTaskAppoint extends AbstractTaskAppoint implements Serializable {

    /**
     * 完成时间
     */
    @Column(name = "complete_date_")
    private Date completeDate;

    /**
     * 是否完成
     */
    @Column(name = "is_complete_", nullable = false)
    private Boolean complete;


    /**
     * Every instance made here starts with a fresh 32-character id from generateUUID.
     */
    public HiTaskAppoint() {
        generateUUID();
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    /**
     * Stores the given Date itself, not a copy.
     */
    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public Boolean getComplete() {
        return complete;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }
}
