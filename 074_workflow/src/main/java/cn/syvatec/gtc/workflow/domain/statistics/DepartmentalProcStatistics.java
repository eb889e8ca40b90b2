/*
 * Adds no fields to ProcStatisticsInfo, and callSuper = true makes equals and hashCode compare the
 * inherited fields.
 */
package cn.syvatec.gtc.workflow.domain.statistics;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@Data
@EqualsAndHashCode(callSuper = true)
public class DepartmentalProcStatistics extends ProcStatisticsInfo {
}
