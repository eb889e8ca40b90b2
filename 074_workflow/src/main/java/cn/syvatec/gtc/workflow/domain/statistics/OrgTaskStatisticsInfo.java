package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import lombok.Data;

@Data
public class OrgTaskStatisticsInfo implements Serializable {
    private String orgId;
    private String categoryName;
    private int count;
    private String procDefKey;
    private int realCount;
    private String taskName;
    private String orgCode;
    private String orgName;
}
