/*
 * Holds per-process task counts, which OrgTaskStatisticsInfo and UserTaskStatisticsInfo extend
 * with organization or user fields.
 */
package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import lombok.Data;

@Data
public class BaseTaskStatisticsInfo implements Serializable {
    private String procDefKey;
    private int count;
    private int realCount;
    private String taskName;
    private String procDefName;
}
