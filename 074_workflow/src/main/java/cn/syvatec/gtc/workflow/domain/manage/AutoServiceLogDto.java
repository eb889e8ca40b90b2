/*
 * Names an activity of a process instance, its definition name and a service type string.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

@Data
public class AutoServiceLogDto implements Serializable {
    private String activityId;
    private String activityName;
    private String processDefinitionName;
    private String processInstanceId;
    private String serviceType;
}
