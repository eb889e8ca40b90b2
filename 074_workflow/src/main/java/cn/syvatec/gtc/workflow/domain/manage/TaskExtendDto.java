/*
 * Holds one task row with raw codes and their display-name fields. The hand-written
 * setProcessInstanceId replaces the setter Lombok would generate, so setting the instance id
 * through it fills both processInstanceId and procInsId at once.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class TaskExtendDto implements Serializable {
    private String taskId;
    private String taskName;
    private String taskKey;
    private String category;
    private Integer claimStatus;
    private String delegation;
    private Date startTime;
    private Date endTime;
    private Integer priority;
    private String procInsId;
    private String processInstanceId;
    private String processKey;
    private String startUserDepId;
    private String state;
    private Date taskDueDate;
    private String taskTimeoutStatus;
    private String processInstanceName;
    private String text1;
    private String text2;
    private String categoryDec;
    private String delegationName;
    private String priorityName;
    private String startUserDepName;
    private String stateName;
    private String taskTimeoutStatusName;
    private String claimStatusName;

    /**
     * bpm-manage's lists answer the instance id as processInstanceId; procInsId, which the
     * collection marks compare, carries the same id.
     */
    public void setProcessInstanceId(String processInstanceId) {
        // Lombok generates no setter for this property because one is written here, so every call
        // to setProcessInstanceId runs this code.
        this.processInstanceId = processInstanceId;
        // Calling setProcInsId afterwards can make the two fields differ again, because only this
        // setter ties them together.
        this.procInsId = processInstanceId;
    }
}
