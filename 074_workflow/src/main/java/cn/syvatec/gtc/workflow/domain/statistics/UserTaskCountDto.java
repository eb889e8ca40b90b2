/*
 * Pairs a date, its string form and a count. Chained setters return this, so one expression fills
 * all three.
 */
package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserTaskCountDto implements Serializable {
    private Date date;
    private String dateStr;
    private int count;
}
