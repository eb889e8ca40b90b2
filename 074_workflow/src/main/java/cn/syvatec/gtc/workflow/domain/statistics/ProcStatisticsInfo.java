/*
 * Holds per-process figures. Counts are Integers, while rates and timeout days and hours are
 * Strings, so they carry text, and nothing here derives one figure from another.
 */
package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import lombok.Data;

@Data
public class ProcStatisticsInfo implements Serializable {
    private Integer pendingCount;
    private String pendingRate;
    private String procDefName;
    private Integer startCount;
    private Integer timeoutCount;
    private String timeoutDays;
    private String timeoutHours;
    private String timeoutRate;
    private Integer totalCount;
}
