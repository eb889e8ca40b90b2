/*
 * Holds one task as shown in task lists. Raw codes such as state, taskType, claimStatus, priority
 * and taskTimeoutStatus sit beside matching String fields ending in Name, which hold display
 * labels. @Data supplies every accessor.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import lombok.Data;

@Data
public class TaskData implements Serializable {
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
     * The property name taskAssigin is the same text as the key values taskAssigin in ProcQuerykey
     * and TaskQueryKey, and the prefix of taskAssigin_eq in QueryKey.
     */
    private String taskAssigin;
    private String taskId;
    private String taskKey;
    private String taskName;
    private Integer taskType;
    private String executionId;
    /**
     * priority is a primitive int, so it reads 0 when it is never set. Boxed, it fits
     * PriorityStatus.getPriorityName, whose codes run from 0 to 2.
     */
    private int priority;
    private String processKey;
    private String startRegionCode;
    private String startUserDepId;
    private String startUserId;
    private Date taskDueDate;
    private Integer claimStatus;
    private String claimStatusName;
    /**
     * comments maps String keys to String texts and is null until it is set.
     */
    private Map<String, String> comments;
    private String delegationName;
    private String stateName;
    private String taskTypeName;
    private Integer backStatus;
    private String procStartUserName;
    private Integer taskDueDays;
    private Integer taskDueHours;
    private Integer taskTimeoutDays;
    private Integer taskTimeoutHours;
    private String taskTimeoutStatus;
    private String taskTimeoutStatusName;
    private String priorityName;
    private Date hangTime;
    private Date activeTime;
}
