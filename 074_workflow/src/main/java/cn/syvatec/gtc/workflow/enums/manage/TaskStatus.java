/*
 * Pairs each task status with an Integer code from 1 to 4 and a display label. getStatusName finds
 * a label from a code given as a String.
 */
package cn.syvatec.gtc.workflow.enums.manage;

/**
 * Status of a task.
 */
public enum TaskStatus {
    RUNNING(1, "办理中"),
    SUSPEND(2, "挂起"),
    END(3, "已办结"),
    LOCKED(4, "锁定");

    private final Integer value;
    private final String remark;

    TaskStatus(Integer value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public Integer getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public static String getStatusName(String value) {
        for (TaskStatus s : values()) {
            // The match compares text, so "3" finds END's label, while "03", null or an unknown
            // code fall through to null.
            if (String.valueOf(s.value).equals(value)) {
                return s.remark;
            }
        }
        return null;
    }
}
