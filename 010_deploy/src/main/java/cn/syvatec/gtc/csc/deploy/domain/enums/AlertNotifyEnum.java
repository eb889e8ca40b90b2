/*
 * Lists the alert notification channels (none, SMS and email), each with a code and a Chinese
 * label. enumValue resolves a code to its constant.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

public enum AlertNotifyEnum {

    NO("no", "不通知"),
    SMS("sms", "短信通知"),
    EMAIL("email", "邮件通知");

    private String code;
    private String name;

    private AlertNotifyEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Scans the three constants in order. Returns null when no code matches, which includes a null
     * code.
     */
    public static AlertNotifyEnum enumValue(String code) {
        AlertNotifyEnum[] enums = AlertNotifyEnum.values();
        for (AlertNotifyEnum levelEnum : enums) {
            if (levelEnum.getCode().equals(code)) {
                return levelEnum;
            }
        }
        return null;
    }
}
