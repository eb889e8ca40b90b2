/*
 * Names message operations, with getName giving the lower-case string, e.g. DELETE gives delete.
 */
package cn.syvatec.gtc.msg.domain.enums;

/**
 * 消息操作类型
 */
public enum OperationType {
    SAVE("save"),
    DELETE("delete"),
    EMAIL("email"),
    SMS("sms"),
    NONE("none");

    private final String name;

    OperationType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
