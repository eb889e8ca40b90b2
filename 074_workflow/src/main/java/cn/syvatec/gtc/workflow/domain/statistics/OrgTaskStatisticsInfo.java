/*
 * Extends the base task counts with an organization's id, code and name and a category name.
 * equals and hashCode include the base fields.
 */
package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import lombok.Data;

@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class OrgTaskStatisticsInfo extends BaseTaskStatisticsInfo implements Serializable {
    private String orgId;
    private String categoryName;
    private String orgCode;
    private String orgName;
}
