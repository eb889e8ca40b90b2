/*
 * Codes statistics task rows as 0, 1 and 2, the same numbers TaskType gives its three kinds.
 */
package cn.syvatec.gtc.workflow.enums.manage;

/**
 * Kinds of statistics task rows.
 */
public enum StatisticsTaskType {
    COMMON(0),
    READTASK(1),
    JOINTASK(2);

    private final Integer status;

    StatisticsTaskType(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
