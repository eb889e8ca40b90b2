/*
 * Maps flow element kinds to their modeler stencil ids. isContainServiceTask tells user tasks from
 * every other listed kind.
 */
package cn.syvatec.gtc.workflow.enums.task;

/**
 * Kinds of BPMN flow elements, by their stencil id in the modeler.
 */
public enum FlowElementType {
    USER_TASK("UserTask"),
    SERVICE_TASK("ServiceTask"),
    HTTP_SERVICE_TASK("HttpTask"),
    SCRIPT_TASK("ScriptTask"),
    RECEIVE_TASK("ReceiveTask"),
    MANUAL_TASK("ManualTask"),
    BUSINESS_RULE("BusinessRule");

    private final String value;

    FlowElementType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static boolean isContainServiceTask(String value) {
        // Returns true for any of the six ids other than UserTask. "UserTask", null and unlisted
        // ids give false, because the constant values sit on the left of equals.
        return SERVICE_TASK.value.equals(value) || HTTP_SERVICE_TASK.value.equals(value) || SCRIPT_TASK.value.equals(value)
                || RECEIVE_TASK.value.equals(value) || MANUAL_TASK.value.equals(value) || BUSINESS_RULE.value.equals(value);
    }
}
