/*
 * Supplies the string keys of process query conditions. getValue returns the camelCase key, so
 * PROCINSID gives procInsId.
 */
package cn.syvatec.gtc.workflow.enums.manage;

/**
 * Keys of process query conditions.
 */
public enum ProcQuerykey {
    TASK_ASSIGIN("taskAssigin"),
    TASK_ROlE_ID("taskRoleId"),
    START_USER_DEP_ID("startUserDepId"),
    PROCINSID("procInsId"),
    PAGE_COUNT("pageCount");

    private final String value;

    ProcQuerykey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
