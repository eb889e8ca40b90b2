/*
 * Flat result row that the task list queries fill column by column: task fields, process
 * definition and instance fields, the start user, and the due and timeout figures.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the task lists (to-do, claimable, done): the task, its process and its statistics;
 * TaskDataBuilder copies it into TaskData.
 */
@Data
public class TaskStatusBean implements Serializable {
    private String category;
    private String delegation;
    private Date endTime;
    private String formKey;
    private String processDefId;
    private String processDefName;
    private String processInstanceId;
    private String processInstanceName;
    private Date startTime;
    private String state;
    private String taskAssName;
    /**
     * The spelling taskAssigin is part of the field name; list requests filter on it under that
     * same key, as in requestKey "taskAssigin".
     */
    private String taskAssigin;
    private String taskId;
    private String taskKey;
    private String taskName;
    private Integer taskType;
    private String executionId;
    /**
     * priority is a primitive int, so it reads 0 when the query gives no value, while the Integer
     * fields stay null.
     */
    private int priority;
    private String processKey;
    private String startRegionCode;
    private String startUserDepId;
    private String startUserId;
    private Date taskDueDate;
    private Integer claimStatus;
    private Integer backStatus;
    private String procStartUserName;
    /**
     * The due and timeout figures come as whole days and hours in separate fields, with
     * taskTimeoutStatus as text.
     */
    private Integer taskDueDays;
    private Integer taskDueHours;
    private Integer taskTimeoutDays;
    private Integer taskTimeoutHours;
    private String taskTimeoutStatus;
}
