/*
 * Holds one entry of a task's history: the activity and its assignee, start and end times, the
 * preceding activity and its users, and a String-to-String comments map.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import lombok.Data;

@Data
public class TaskLogDto implements Serializable {
    private String taskId;
    private Map<String, String> comments;
    private String activityName;
    private String assignee;
    private Integer backStatus;
    private Integer days;
    private Date endTime;
    private Date startTime;
    private String lastActivityName;
    private String lastActivityUsers;
}
