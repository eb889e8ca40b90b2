/*
 * Holds one row of the engine's process instance history, with each field bound to its column and
 * ID_ as the key.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A row of the engine's process instance history (ACT_HI_PROCINST).
 */
@Data
@Table(name = "ACT_HI_PROCINST")
public class HiProcInst implements Serializable {
    @Id
    @Column(name = "ID_")
    private String id;
    @Column(name = "PROC_INST_ID_")
    private String procInstId;
    @Column(name = "BUSINESS_KEY_")
    private String businessKey;
    @Column(name = "PROC_DEF_ID_")
    private String procDefId;
    @Column(name = "START_TIME_")
    private Date startTime;
    /**
     * END_TIME_, DURATION_ and END_ACT_ID_ stay null until the instance ends.
     */
    @Column(name = "END_TIME_")
    private Date endTime;
    @Column(name = "DURATION_")
    private Long duration;
    /**
     * START_USER_ID_ is the user the engine recorded as starter; it is null when none was set at
     * start.
     */
    @Column(name = "START_USER_ID_")
    private String startUserId;
    @Column(name = "START_ACT_ID_")
    private String startActId;
    @Column(name = "END_ACT_ID_")
    private String endActId;
    /**
     * The engine fills DELETE_REASON_ when the instance was deleted instead of running to an end.
     */
    @Column(name = "DELETE_REASON_")
    private String deleteReason;
    @Column(name = "NAME_")
    private String name;
}
