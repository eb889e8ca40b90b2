/*
 * Carries the properties of one running task as a plain serializable bean that Lombok @Data
 * completes with accessors.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * A running task (same properties as the engine's).
 */
@Data
public class RuTaskDto implements Serializable {
    private String id;
    private String name;
    private String description;
    /**
     * priority and suspended are primitives, so they read 0 and false when never set, while the
     * Date and String fields stay null.
     */
    private int priority;
    private String owner;
    private String assignee;
    private String processInstanceId;
    private String executionId;
    private String taskDefinitionKey;
    private String processDefinitionId;
    private Date createTime;
    private Date dueDate;
    private Date claimTime;
    private String category;
    private String formKey;
    private String parentTaskId;
    private String tenantId;
    private boolean suspended;
}
