/*
 * A target activity for a task, carrying the assigner, default user name, user and role lists with
 * their selected forms, an opinion, a task type and three node flags. Setters chain, and the flags
 * are primitive booleans that default to false.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ForwardTaskDto implements Serializable {
    private String activityId;
    private String activityName;
    private String assigner;
    private String defaultUserName;
    private String opinion;
    private String procDefId;
    private List<String> roleIds;
    private String selectRoleIds;
    private String selectUserNames;
    private String taskId;
    private Integer taskType;
    private List<String> usernames;
    private boolean defaultNode;
    private boolean deptFilterForwardNode;
    private boolean inChargeNode;
}
