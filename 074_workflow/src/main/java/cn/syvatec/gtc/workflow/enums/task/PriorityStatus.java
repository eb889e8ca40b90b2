/*
 * Pairs each process priority with an Integer code from 0 to 2 and a display label.
 * getPriorityName finds a label from a code.
 */
package cn.syvatec.gtc.workflow.enums.task;

/**
 * Priority of a process.
 */
public enum PriorityStatus {
    NORMAL(0, "一般"),
    URGENT(1, "紧急"),
    SUPER_URGENT(2, "特急");

    private final Integer value;
    private final String remark;

    PriorityStatus(Integer value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public Integer getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public static String getPriorityName(Integer value) {
        for (PriorityStatus s : values()) {
            // Uses Integer.equals, so 2 gives SUPER_URGENT's label, while null or a code outside 0
            // to 2 returns null.
            if (s.value.equals(value)) {
                return s.remark;
            }
        }
        return null;
    }
}
