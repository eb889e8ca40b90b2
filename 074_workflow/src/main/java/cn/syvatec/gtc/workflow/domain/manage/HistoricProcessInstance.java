/*
 * A plain copy of a past process instance: definition, deployment and tenant ids, start and end
 * times and activities, the starting user, a delete reason and a parent instance id. Times are
 * Dates, and the duration is a Long in milliseconds that may be null.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * A process instance of the history (same properties as the engine's).
 */
@Data
public class HistoricProcessInstance implements Serializable {
    private String id;
    private String name;
    private String businessKey;
    private String processDefinitionId;
    private String processDefinitionKey;
    private String processDefinitionName;
    private Integer processDefinitionVersion;
    private String deploymentId;
    private Date startTime;
    private Date endTime;
    private Long durationInMillis;
    private String startUserId;
    private String startActivityId;
    private String endActivityId;
    private String deleteReason;
    private String superProcessInstanceId;
    private String tenantId;
}
