/*
 * Holds one process instance as a flat serializable bean. Lombok @Data generates its getters,
 * setters, equals, hashCode and toString, so no methods are written here.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class ProcessInstanceData implements Serializable {
    private String name;
    private String processDefinitionKey;
    private String id;
    private String processDefinitionId;
    private String processDefinitionName;
    private String processInstanceId;
    private Date startTime;
    private String startUserId;
    private String formKey;
}
