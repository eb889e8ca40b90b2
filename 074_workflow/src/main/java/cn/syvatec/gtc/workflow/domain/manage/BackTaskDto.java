package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

@Data
public class BackTaskDto implements Serializable {
    private String activityId;
    private String activityName;
    private String apponitUsernames;
    private String opinion;
    private String taskId;
}
