/*
 * Pairs each process instance status with a String code and a display label, which getValue and
 * getRemark return unchanged.
 */
package cn.syvatec.gtc.workflow.enums.manage;

/**
 * Status of a process instance.
 */
public enum ProcStatus {
    RUNNING("1", "运行中"),
    SUSPEND("2", "挂起"),
    END("3", "已办结"),
    ABANDON("4", "作废");

    /**
     * The codes run from "1" to "4" and are Strings here, while TaskStatus keeps its codes as
     * Integers.
     */
    private final String value;
    private final String remark;

    ProcStatus(String value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }
}
