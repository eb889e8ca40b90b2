/*
 * Pairs each statistics date unit with a lower-case name and a SimpleDateFormat-style pattern.
 * enumValue turns a name into its constant.
 */
package cn.syvatec.gtc.workflow.enums.statistics;

/**
 * Date units of statistics.
 */
public enum DateType {
    DAY("day", "yyyy-MM-dd"),
    /**
     * WEEK formats with the same day pattern as DAY.
     */
    WEEK("week", "yyyy-MM-dd"),
    MONTH("month", "yyyy-MM"),
    YEAR("year", "yyyy");

    private final String name;
    private final String format;

    DateType(String name, String format) {
        this.name = name;
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }

    public static DateType enumValue(String name) {
        for (DateType t : values()) {
            // equalsIgnoreCase matches "Month" to MONTH, while null or an unknown name returns
            // null.
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }
}
