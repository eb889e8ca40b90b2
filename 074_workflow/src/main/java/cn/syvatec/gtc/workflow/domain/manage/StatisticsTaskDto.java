/*
 * Carries one task statistics row between services. Chained setters (@Accessors(chain = true))
 * return this, so a call like new StatisticsTaskDto().setTaskId(id).setMode(1) builds a row in one
 * expression.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A statistics row as sent between the workflow services, with the operation (mode) and its time.
 */
@Data
@lombok.experimental.Accessors(chain = true)
public class StatisticsTaskDto implements Serializable {
    /**
     * taskId identifies the task, and procInsId, procDefId and procDefKey tie the row to its
     * process.
     */
    private String taskId;
    private String procInsId;
    private String procDefId;
    private String procDefKey;
    private String category;
    private String taskName;
    private Date taskStartDate;
    private Date taskEndDate;
    /**
     * taskStatus and taskType are Integers, so an unset value is null and is told apart from a 0
     * code.
     */
    private Integer taskStatus;
    private Integer taskType;
    private String taskAssId;
    private String taskAssName;
    private String taskAssRoleId;
    private String taskAssDepId;
    private String beforeNodeName;
    private String beforeNodeAssId;
    private String beforeNodeAssName;
    private String beforeNodeAssDepName;
    private Integer backStatus;
    private Integer claimStatus;
    private Integer taskDueDays;
    private Integer taskDueHours;
    private Date taskDueDate;
    private Integer taskTimeoutDays;
    private Integer taskTimeoutHours;
    private String taskTimeoutStatus;
    private String procStartUserName;
    private Date reckonTime;
    private Long statisticsTime;
    private String workId;
    /**
     * mode is a primitive int, so it reads 0 when it is never set, unlike the Integer fields.
     */
    private int mode;
    private Date optTime;
    private Date flowDueDate;
}
