package cn.syvatec.gtc.workflow.enums.task;

/**
 * Kinds of BPMN flow elements.
 */
public enum FlowElementType {
    USER_TASK("userTask"),
    SERVICE_TASK("serviceTask"),
    HTTP_SERVICE_TASK("httpServiceTask"),
    SCRIPT_TASK("scriptTask"),
    RECEIVE_TASK("receiveTask"),
    MANUAL_TASK("manualTask"),
    BUSINESS_RULE("businessRuleTask");

    private final String value;

    FlowElementType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static boolean isContainServiceTask(String value) {
        return SERVICE_TASK.value.equals(value) || HTTP_SERVICE_TASK.value.equals(value) || SCRIPT_TASK.value.equals(value)
                || RECEIVE_TASK.value.equals(value) || MANUAL_TASK.value.equals(value) || BUSINESS_RULE.value.equals(value);
    }
}
