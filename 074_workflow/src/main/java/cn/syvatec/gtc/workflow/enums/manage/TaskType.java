/*
 * Pairs each task kind with an Integer code from 0 to 2 and a display label. getTaskTypeName finds
 * a label from an Integer code.
 */
package cn.syvatec.gtc.workflow.enums.manage;

/**
 * Kinds of tasks.
 */
public enum TaskType {
    COMMON_TASK(0, "普通任务"),
    READ_TASK(1, "阅办任务"),
    HELP_TASK(2, "协办任务");

    private final Integer value;
    private final String remark;

    TaskType(Integer value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public Integer getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public static String getTaskTypeName(Integer value) {
        for (TaskType t : values()) {
            // Both sides pass through String.valueOf, so 1 finds READ_TASK's label, and a null
            // argument becomes "null" and matches no constant, which returns null.
            if (String.valueOf(t.value).equals(String.valueOf(value))) {
                return t.remark;
            }
        }
        return null;
    }
}
