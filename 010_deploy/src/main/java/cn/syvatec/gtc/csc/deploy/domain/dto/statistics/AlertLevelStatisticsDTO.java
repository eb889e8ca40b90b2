/*
 * Holds one count per alert severity. The field names equal the codes of AlertLevelEnum, and
 * Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.statistics;

import lombok.Data;

import java.io.Serializable;

@Data
public class AlertLevelStatisticsDTO implements Serializable {

    private static final long serialVersionUID = -307246710119532713L;

    private Integer tips;

    private Integer lessImportant;

    private Integer important;

    private Integer emergency;

    /**
     * Starts every counter at 0 instead of null, so adding to a count read through its getter
     * never unboxes null.
     */
    public AlertLevelStatisticsDTO() {
        tips = 0;
        lessImportant = 0;
        important = 0;
        emergency = 0;
    }

}
