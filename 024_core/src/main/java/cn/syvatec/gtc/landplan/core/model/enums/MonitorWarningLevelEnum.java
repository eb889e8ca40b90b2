/*
 * Pairs each warning level with a short string code and a display name, so EnumUtil.getEnumByCode
 * can find a level from its stored code.
 */
package cn.syvatec.gtc.landplan.core.model.enums;

/**
 * 监测预警等级：编码与名称
 */
public enum MonitorWarningLevelEnum {
    Health("jksl", "健康"),
    SoftWarning("qdwr", "轻度预警"),
    SevereWarning("yzwr", "严重预警");

    private final String code;
    private final String msg;

    MonitorWarningLevelEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
