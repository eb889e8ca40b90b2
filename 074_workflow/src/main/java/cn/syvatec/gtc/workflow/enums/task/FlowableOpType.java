/*
 * Lists fourteen operations on tasks and processes, each with a camelCase value and a display
 * label that getValue and getRemark return unchanged.
 */
package cn.syvatec.gtc.workflow.enums.task;

/**
 * Operations done on tasks.
 */
public enum FlowableOpType {
    /**
     * Eight of these values (claim, complete, back, hang, activation, delegation, delete, end)
     * equal WorkflowMsgType values, and the six others have no counterpart there.
     */
    CREATE("create", "创建"),
    CLAIM("claim", "签收"),
    UNCLAIM("unclaim", "取消签收"),
    COMPLETE("complete", "转发"),
    BACK("back", "退回"),
    FETCH_BACK("fetchBack", "取回"),
    DELEGATION("delegation", "委托"),
    HANG("hang", "挂起"),
    ACTIVATION("activation", "激活"),
    DELETE("delete", "删除"),
    ABANDONED("abandoned", "作废"),
    END("end", "办结"),
    CLOSE("close", "关闭"),
    ENABLED("enabled", "启用");

    private final String value;
    private final String remark;

    FlowableOpType(String value, String remark) {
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
