package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import lombok.Data;

@Data
public class UserTaskStatisticsInfo implements Serializable {
    private String username;
    private int count;
    private String procDefKey;
    private int realCount;
    private String taskName;
    private String orgId;
    private String orgName;
    private String userAlias;
}
