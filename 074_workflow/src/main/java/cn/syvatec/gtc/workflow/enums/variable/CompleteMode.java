/*
 * Pairs each way of handling the next task with a string value, an Integer status from 0 to 2 and
 * a display label. getClaimStatusName finds a label from a status code.
 */
package cn.syvatec.gtc.workflow.enums.variable;

/**
 * How the next task is handled: appointed or claimed.
 */
public enum CompleteMode {
    APPOINT("appoint", 0, "指定"),
    CLAIM("claim", 1, "签收"),
    UNCLAIMED("unclaimed", 2, "未签收");

    private final String value;
    private final Integer status;
    private final String remark;

    CompleteMode(String value, Integer status, String remark) {
        this.value = value;
        this.status = status;
        this.remark = remark;
    }

    public String value() {
        return value;
    }

    public Integer getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public static String getClaimStatusName(Integer status) {
        for (CompleteMode m : values()) {
            // Compares with m.status.equals, so 1 gives CLAIM's label, while null or a status
            // outside 0 to 2 returns null.
            if (m.status.equals(status)) {
                return m.remark;
            }
        }
        return null;
    }
}
