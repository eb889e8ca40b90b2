/*
 * Tells apart a message sent by a person from one the system sends, with the strings personal and
 * system.
 */
package cn.syvatec.gtc.msg.domain.enums;

/**
 * 消息生产者类型
 */
public enum ProducerType {
    PERSONAL("personal"),
    SYSTEM("system");

    private final String name;

    ProducerType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
