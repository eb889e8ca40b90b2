/*
 * Names each workflow message kind with a camelCase value and a display label. The values of
 * claim, complete, back, hang, activation, delegation, delete and end equal those of
 * FlowableOpType's like-named constants, while taskTimeOut has no counterpart there.
 */
package cn.syvatec.gtc.workflow.enums.rabbitmq;

/**
 * Kinds of workflow messages.
 */
public enum WorkflowMsgType {
    CLAIM("claim", "任务签收"),
    COMPLETE("complete", "任务转发"),
    BACK("back", "任务退回"),
    HANG("hang", "任务挂起"),
    ACTIVATION("activation", "任务激活"),
    DELEGATION("delegation", "任务委托"),
    DELETE("delete", "任务删除"),
    END("end", "流程办结"),
    TASK_TIME_OUT("taskTimeOut", "任务超期");

    private final String value;
    private final String remark;

    WorkflowMsgType(String value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }
}
