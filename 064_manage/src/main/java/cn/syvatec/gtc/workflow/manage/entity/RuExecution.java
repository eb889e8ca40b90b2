/*
 * Holds one execution row of the engine, with the engine's columns bound by the persistence
 * annotations and ID_ as the key.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An execution row of the engine (ACT_RU_EXECUTION), written by the parallel back jump.
 */
@Data
@Table(name = "ACT_RU_EXECUTION")
public class RuExecution implements Serializable {
    @Id
    @Column(name = "ID_")
    private String id;
    /**
     * REV_ is the engine's optimistic-locking revision: the engine compares it on each update of
     * the row, so a stale value makes the engine's next update of this execution fail.
     */
    @Column(name = "REV_")
    private Integer rev;
    @Column(name = "PROC_INST_ID_")
    private String procInstId;
    /**
     * PARENT_ID_ is null for the process instance's own execution and names the parent execution
     * for child executions.
     */
    @Column(name = "PARENT_ID_")
    private String parentId;
    @Column(name = "PROC_DEF_ID_")
    private String procDefId;
    @Column(name = "ROOT_PROC_INST_ID_")
    private String rootProcInstId;
    @Column(name = "ACT_ID_")
    private String actId;
    /**
     * The IS_ flags are 0/1 columns held as Integer, so an unset flag is null rather than false.
     */
    @Column(name = "IS_ACTIVE_")
    private Integer isActive;
    @Column(name = "IS_CONCURRENT_")
    private Integer isConcurrent;
    @Column(name = "IS_SCOPE_")
    private Integer isScope;
    @Column(name = "IS_EVENT_SCOPE_")
    private Integer isEventScope;
    @Column(name = "IS_MI_ROOT_")
    private Integer isMiRoot;
    /**
     * SUSPENSION_STATE_ uses the engine's codes: 1 is active and 2 is suspended.
     */
    @Column(name = "SUSPENSION_STATE_")
    private Integer suspensionState;
    /**
     * The three counters below are kept by the engine only when IS_COUNT_ENABLED_ is 1.
     */
    @Column(name = "IS_COUNT_ENABLED_")
    private Integer isCountEnabled;
    @Column(name = "EVT_SUBSCR_COUNT_")
    private Integer evtSubscrCount;
    @Column(name = "TASK_COUNT_")
    private Integer taskCount;
    @Column(name = "START_TIME_")
    private Date startTime;
}
