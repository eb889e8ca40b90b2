/*
 * Holds one running task row of the engine, with each field bound to its column and ID_ as the
 * key.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A running task of the engine (ACT_RU_TASK).
 */
@Data
@Table(name = "ACT_RU_TASK")
public class RuTaskBean implements Serializable {
    @Id
    @Column(name = "ID_")
    private String id;
    @Column(name = "EXECUTION_ID_")
    private String executionId;
    @Column(name = "PROC_INST_ID_")
    private String procInstId;
    @Column(name = "PROC_DEF_ID_")
    private String procDefId;
    @Column(name = "NAME_")
    private String name;
    @Column(name = "TASK_DEF_KEY_")
    private String taskDefKey;
    @Column(name = "OWNER_")
    private String owner;
    /**
     * ASSIGNEE_ is null for a task that is only offered to candidates, as after an unclaim.
     */
    @Column(name = "ASSIGNEE_")
    private String assignee;
    /**
     * DELEGATION_ is null unless the task was delegated; the engine then writes PENDING, and
     * RESOLVED once it is handed back.
     */
    @Column(name = "DELEGATION_")
    private String delegation;
    @Column(name = "PRIORITY_")
    private Integer priority;
    @Column(name = "CREATE_TIME_")
    private Date createTime;
    /**
     * DUE_DATE_ may be null when the node sets no due date.
     */
    @Column(name = "DUE_DATE_")
    private Date dueDate;
    @Column(name = "CATEGORY_")
    private String category;
    @Column(name = "FORM_KEY_")
    private String formKey;
}
