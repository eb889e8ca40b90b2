package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import lombok.Data;

@Data
public class UserTaskStatisticsTimeDto implements Serializable {
    private Double avg;
    private int count;
    private Long max;
    private long min;
    private String procDefKey;
    private Integer realCount;
    private Long sum;
    private String taskName;
    private String username;
}
