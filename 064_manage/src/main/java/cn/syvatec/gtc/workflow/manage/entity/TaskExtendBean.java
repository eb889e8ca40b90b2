package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the task lists with the process-instance extension fields; TaskExtendDtoBuilder copies
 * it into TaskExtendDto.
 */
@Data
public class TaskExtendBean implements Serializable {
    private String taskId;
    private String taskName;
    private String taskKey;
    private String category;
    private Integer claimStatus;
    private String delegation;
    private Date startTime;
    private Date endTime;
    private Integer priority;
    private String processInstanceId;
    private String processKey;
    private String processInstanceName;
    private String startUserDepId;
    private String state;
    private Date taskDueDate;
    private String taskTimeoutStatus;
    private String text1;
    private String text2;
}
