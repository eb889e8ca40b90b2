/*
 * Holds one row of the engine's task history, open or finished, with each field bound to its
 * column and ID_ as the key.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A row of the engine's task history (ACT_HI_TASKINST).
 */
@Data
@Table(name = "ACT_HI_TASKINST")
public class HiTaskInstBean implements Serializable {
    @Id
    @Column(name = "ID_")
    private String id;
    @Column(name = "PROC_DEF_ID_")
    private String procDefId;
    @Column(name = "TASK_DEF_KEY_")
    private String taskDefKey;
    @Column(name = "PROC_INST_ID_")
    private String procInstId;
    @Column(name = "EXECUTION_ID_")
    private String executionId;
    @Column(name = "NAME_")
    private String name;
    /**
     * PARENT_TASK_ID_ links a subtask to the task it was created under; it is null for the nodes'
     * own tasks.
     */
    @Column(name = "PARENT_TASK_ID_")
    private String parentTaskId;
    /**
     * The engine sets OWNER_ to the original assignee when a task is delegated, while ASSIGNEE_
     * names whoever holds it now.
     */
    @Column(name = "OWNER_")
    private String owner;
    @Column(name = "ASSIGNEE_")
    private String assignee;
    @Column(name = "START_TIME_")
    private Date startTime;
    /**
     * CLAIM_TIME_ is null for tasks that were assigned directly and never claimed.
     */
    @Column(name = "CLAIM_TIME_")
    private Date claimTime;
    /**
     * END_TIME_ and DURATION_ stay null while the task is open.
     */
    @Column(name = "END_TIME_")
    private Date endTime;
    @Column(name = "DURATION_")
    private Long duration;
    /**
     * DELETE_REASON_ is filled when the task was removed instead of completed, for example when a
     * node is left by a jump.
     */
    @Column(name = "DELETE_REASON_")
    private String deleteReason;
    @Column(name = "PRIORITY_")
    private Integer priority;
    @Column(name = "DUE_DATE_")
    private Date dueDate;
    @Column(name = "FORM_KEY_")
    private String formKey;
    @Column(name = "CATEGORY_")
    private String category;
    @Column(name = "TENANT_ID_")
    private String tenantId;
}
