/*
 * A countersign task: its task id, assignee, candidate groups, and the countersign, first and last
 * node ids.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

@Data
public class CountersignTaskDto implements Serializable {
    private String assignee;
    private String candidateGroups;
    private String countersignNodeId;
    private String countersignNodeName;
    private String firstNodeId;
    private String lastNodeId;
    private String taskId;
}
