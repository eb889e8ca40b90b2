/*
 * Numbers the two ways to build an SMS: 1 for local settings, 2 for a stored template.
 */
package cn.syvatec.gtc.msg.domain.enums;

/**
 * 短信构建方式：本地配置（按消息类型取签名和模板）或短信模板（按模板id）
 */
public enum SmsBuildType {
    LOCAL(1),
    TEMPLATE(2);

    private final int value;

    SmsBuildType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
