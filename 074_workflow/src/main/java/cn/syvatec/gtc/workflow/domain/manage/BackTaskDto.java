/*
 * An entry in the BackNodesDto lists: activity, task, opinion, user and role lists, and the
 * selected ids as strings. Setters chain.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BackTaskDto implements Serializable {
    private String activityId;
    private String activityName;
    private List<String> apponitUsernames;
    private String opinion;
    private String taskId;
    private List<String> roleIds;
    private String selectRoleIds;
    private String selectUserNames;
}
