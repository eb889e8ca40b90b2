/*
 * One past activity with its type, assignee and task. endTime and durationInMillis are object
 * types, so either can be null.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * One activity a process instance went through.
 */
@Data
public class HiActInstData implements Serializable {
    private String id;
    private String activityId;
    private String activityName;
    private String activityType;
    private String assignee;
    private String taskId;
    private String processInstanceId;
    private Date startTime;
    private Date endTime;
    private Long durationInMillis;
}
