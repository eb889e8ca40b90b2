/*
 * Extends the base task counts with a user's name, alias and organization. equals and hashCode
 * include the inherited fields.
 */
package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import lombok.Data;

@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class UserTaskStatisticsInfo extends BaseTaskStatisticsInfo implements Serializable {
    private String username;
    private String orgId;
    private String orgName;
    private String userAlias;
}
