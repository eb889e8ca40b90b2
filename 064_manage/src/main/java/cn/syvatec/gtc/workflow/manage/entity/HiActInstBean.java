/*
 * Holds one row of the engine's activity history; each field is bound to its column by the
 * persistence annotations, and ID_ is the key.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A row of the engine's activity history (ACT_HI_ACTINST).
 */
@Data
@Table(name = "ACT_HI_ACTINST")
public class HiActInstBean implements Serializable {
    @Id
    @Column(name = "ID_")
    private String id;
    @Column(name = "PROC_DEF_ID_")
    private String procDefId;
    @Column(name = "PROC_INST_ID_")
    private String procInstId;
    @Column(name = "EXECUTION_ID_")
    private String executionId;
    @Column(name = "ACT_ID_")
    private String actId;
    @Column(name = "TASK_ID_")
    private String taskId;
    @Column(name = "ACT_NAME_")
    private String actName;
    @Column(name = "ACT_TYPE_")
    private String actType;
    @Column(name = "ASSIGNEE_")
    private String assignee;
    @Column(name = "START_TIME_")
    private Date startTime;
    /**
     * END_TIME_ and DURATION_ stay null while the activity is still open; the engine fills both
     * when it ends.
     */
    @Column(name = "END_TIME_")
    private Date endTime;
    @Column(name = "DURATION_")
    private Long duration;
    /**
     * The engine fills DELETE_REASON_ when the activity was cancelled rather than completed.
     */
    @Column(name = "DELETE_REASON_")
    private String deleteReason;
}
