/*
 * Two account message kinds, each pairing a short lowercase string value with a readable remark
 * returned by the getters.
 */
package cn.syvatec.gtc.sso.domain.enums;

/**
 * 账号短信消息类型
 */
public enum AccountMsgType {
    USER_REGISTER("register", "用户注册"),
    PASSWORD_RESET("reset", "密码重置");

    private final String value;
    private final String remark;

    AccountMsgType(String value, String remark) {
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
