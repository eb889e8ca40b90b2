/*
 * Adds average, maximum, minimum and sum figures to the user task statistics row.
 */
package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import lombok.Data;

@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class UserTaskStatisticsTimeDto extends UserTaskStatisticsInfo implements Serializable {
    private Double avg;
    private Long max;
    /**
     * min is a primitive long, so it reads 0 when never set, while avg, max and sum stay null.
     */
    private long min;
    private Long sum;
}
