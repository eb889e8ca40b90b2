/*
 * A single CA type constant whose value repeats its own name, plus a remark; getValue returns the
 * string form.
 */
package cn.syvatec.gtc.sso.domain.enums;

/**
 * CA 认证类型
 */
public enum CATypeEnum {
    HF_HT("HF_HT", "CA 服务");

    private final String value;
    private final String remark;

    CATypeEnum(String value, String remark) {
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
