/*
 * Pairs the two delegation states with upper-case values and display labels. getStatusName finds a
 * label from a state value.
 */
package cn.syvatec.gtc.workflow.enums.task;

/**
 * Delegation state of a task (Flowable DelegationState).
 */
public enum DelegationStatus {
    PENDING("PENDING", "委托中"),
    RESOLVED("RESOLVED", "委托已办");

    private final String value;
    private final String remark;

    DelegationStatus(String value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public static String getStatusName(String value) {
        for (DelegationStatus s : values()) {
            // The match is exact, so "PENDING" finds its label, while "pending" or null returns
            // null.
            if (s.value.equals(value)) {
                return s.remark;
            }
        }
        return null;
    }
}
