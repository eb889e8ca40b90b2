/*
 * Names the SMS channels, and getName returns the string stored in the platform and platType
 * fields.
 */
package cn.syvatec.gtc.msg.domain.enums;

/**
 * 短信通道
 */
public enum SmsType {
    // 阿里云短信
    ALI_PLATFORM("aliPlatform"),
    // 阿里大于应用短信
    ALI_APP("aliApp");

    private final String name;

    SmsType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
