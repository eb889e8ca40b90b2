/*
 * Bundles several statistics into one serializable result: severity counts, per-ip disk figures,
 * two series lists and a label statistics list. Lombok @Data supplies the accessors.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.statistics;

import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

@Data
public class HomeStatisticsDTO implements Serializable {

    private static final long serialVersionUID = -2101738226469813841L;

    private AlertLevelStatisticsDTO alertLevelStatistics;

    /**
     * Because this is a Set, entries with the same ip collapse to one through
     * EsDiskStatisticsDTO's ip-only equals.
     */
    private Set<EsDiskStatisticsDTO> logDiskStatistics;

    private List<TimeStatisticsDTO> dayAlertStatistics;

    private List<TimeStatisticsDTO> dayInstancesStatistics;

    private List<AlertLabelStatisticsDTO> alertLabelStatisticsDTOS;

}
