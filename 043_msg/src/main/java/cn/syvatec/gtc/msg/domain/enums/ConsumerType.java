/*
 * Names the kinds of message recipient, each with the string getName returns, e.g. BATCHUSER gives
 * batchUser.
 */
package cn.syvatec.gtc.msg.domain.enums;

/**
 * 消息消费者类型
 */
public enum ConsumerType {
    ORGANIZATION("organization"),
    ROLE("role"),
    PERSONAL("personal"),
    ANONYMOUS("anonymous"),
    BATCHUSER("batchUser");

    private final String name;

    ConsumerType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
