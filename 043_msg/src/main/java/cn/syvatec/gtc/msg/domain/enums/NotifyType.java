/*
 * Names the two ways to report processing results, with getName giving rabbitmq or restfull.
 */
package cn.syvatec.gtc.msg.domain.enums;

/**
 * 消息处理结果的异步回调方式
 */
public enum NotifyType {
    RABBITMQ("rabbitmq"),
    RESTFULL("restfull");

    private final String name;

    NotifyType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
