/*
 * Codes an appointed task as 0 and a sent-back task as 1, read through intValue.
 */
package cn.syvatec.gtc.workflow.enums.task;

/**
 * How a task was appointed.
 */
public enum TaskAppointType {
    APPOINT(0),
    BACK(1);

    private final int value;

    TaskAppointType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
