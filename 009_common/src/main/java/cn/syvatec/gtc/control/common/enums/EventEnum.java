/*
 * Three event kinds, each with a Chinese label in mc and a lowercase type code; the constructor
 * takes the label first.
 */
package cn.syvatec.gtc.control.common.enums;

public enum EventEnum {

    PUSH("推送", "push"),

    RECEIVE("接收", "receive"),

    DELETE("删除", "delete");

    private String mc;
    private String type;

    EventEnum(String mc, String type) {
        this.mc = mc;
        this.type = type;
    }

    public String getMc() {
        return mc;
    }

    public String getType() {
        return type;
    }
}
