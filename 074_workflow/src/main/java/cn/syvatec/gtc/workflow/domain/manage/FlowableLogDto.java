/*
 * A log entry for a task of a process instance, holding the activity, definition name, opinion,
 * principalName and reason. Setters chain for one-line building.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

@Data
@lombok.experimental.Accessors(chain = true)
public class FlowableLogDto implements Serializable {
    private String activityId;
    private String activityName;
    private String processDefinitionName;
    private String processInstanceId;
    private String taskId;
    private String opinion;
    private String principalName;
    private String reason;
}
