/*
 * Classifies a task against its due date as not overdue or overdue, each with a String code and a
 * display label. getTimeOutName maps a stored code back to its label.
 */
package cn.syvatec.gtc.workflow.enums.task;

/**
 * Timeout state against a due date.
 */
public enum TimeOutStatus {
    NOT_OVERDUE("5", "未超期"),
    OVERDUE("6", "已超期");

    private final String value;
    private final String remark;

    TimeOutStatus(String value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public static TimeOutStatus getStatus(java.util.Date dueDate, java.util.Date now) {
        // Overdue only when both dates are present and now is strictly after the due date, so a
        // missing date or an equal instant gives NOT_OVERDUE.
        if (dueDate != null && now != null && now.after(dueDate)) {
            return OVERDUE;
        }
        return NOT_OVERDUE;
    }

    public static String getTimeOutName(Object value) {
        for (TimeOutStatus s : values()) {
            // The argument passes through String.valueOf, so Integer 6 and "6" both find OVERDUE's
            // label, while null becomes "null" and returns null.
            if (s.value.equals(String.valueOf(value))) {
                return s.remark;
            }
        }
        return null;
    }
}
