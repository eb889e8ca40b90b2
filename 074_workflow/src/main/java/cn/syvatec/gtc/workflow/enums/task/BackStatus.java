/*
 * Pairs back and fetch states with Integer codes from 1 to 4 and display labels. Each action's
 * code is followed by its BE_ counterpart, one higher.
 */
package cn.syvatec.gtc.workflow.enums.task;

/**
 * Back/fetch state of a task.
 */
public enum BackStatus {
    BACK(1, "退回"),
    BE_BACKED(2, "被退回"),
    FETCH(3, "取回"),
    BE_FETCH(4, "被取回");

    private final Integer value;
    private final String remark;

    BackStatus(Integer value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public Integer getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }
}
