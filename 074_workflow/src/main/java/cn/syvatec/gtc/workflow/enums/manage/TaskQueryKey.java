/*
 * Supplies plain field-name keys without the underscore-judge suffix that QueryKey values carry,
 * such as processInstanceId.
 */
package cn.syvatec.gtc.workflow.enums.manage;

/**
 * Keys of task queries.
 */
public enum TaskQueryKey {
    TASK_ASSIGIN("taskAssigin"),
    TASK_TYPE("taskType"),
    PROCESS_INSTANCE_ID("processInstanceId"),
    BACK_INFO("backInfo");

    private final String value;

    TaskQueryKey(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
