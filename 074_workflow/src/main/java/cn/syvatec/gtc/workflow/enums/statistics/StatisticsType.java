/*
 * Names the two kinds of process statistics, run and end, and turns a text back into its constant
 * through enumValue.
 */
package cn.syvatec.gtc.workflow.enums.statistics;

/**
 * Kinds of process statistics.
 */
public enum StatisticsType {
    RUN_STATISTIC("run"),
    END_STATISTIC("end");

    private final String value;

    StatisticsType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static StatisticsType enumValue(String value) {
        for (StatisticsType t : values()) {
            // Either the short value or the constant name matches, in any case. "END" and
            // "end_statistic" both give END_STATISTIC, and anything else returns null.
            if (t.value.equalsIgnoreCase(value) || t.name().equalsIgnoreCase(value)) {
                return t;
            }
        }
        return null;
    }
}
