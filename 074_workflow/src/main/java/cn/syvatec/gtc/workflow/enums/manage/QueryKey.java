/*
 * Each value joins a field name and a judge with an underscore. For example, taskRole_in pairs
 * taskRole with in, and the suffixes eq and in equal QueryJudge's EQUALS and IN values.
 */
package cn.syvatec.gtc.workflow.enums.manage;

/**
 * Keys of task query conditions (key_judge).
 */
public enum QueryKey {
    TASKASSIGIN_EQ("taskAssigin_eq"),
    TASKTYPE_EQ("taskType_eq"),
    TASK_ROLE_IN("taskRole_in"),
    TASKID_IN("taskId_in"),
    PROCESS_STRATEGY_EQ("processStrategy_eq"),
    PROCESSINSTANCEID_IN("processInstanceId_in");

    private final String value;

    QueryKey(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
