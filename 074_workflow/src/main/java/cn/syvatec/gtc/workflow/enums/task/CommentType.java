/*
 * Names the comment types a task's opinions are stored under. enumValue turns a stored type string
 * back into its constant.
 */
package cn.syvatec.gtc.workflow.enums.task;

/**
 * Kinds of task comments (Flowable comment type).
 */
public enum CommentType {
    FORWARD_OPINION("forwardOpinion"),
    FORWARD_BEFORE_OPINION("forwardBeforeOpinion"),
    BACK_OPINION("backOpinion"),
    NEXT_BACK_OPINION("nextBackOpinion"),
    SUSPEND_OPINION("suspendOpinion"),
    ACTIVITY_OPINION("activityOpinion");

    private final String value;

    CommentType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static CommentType enumValue(String value) {
        for (CommentType t : values()) {
            // The match is case-sensitive: "backOpinion" finds BACK_OPINION, while "BackOpinion"
            // or null returns null.
            if (t.value.equals(value)) {
                return t;
            }
        }
        return null;
    }
}
