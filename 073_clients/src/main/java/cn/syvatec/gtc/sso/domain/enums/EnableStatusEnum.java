/*
 * Maps the 0/1 enable flag used by the DTOs to named constants, and back again through enumValue.
 */
package cn.syvatec.gtc.sso.domain.enums;

/**
 * 启用状态
 */
public enum EnableStatusEnum {
    DISABLED(0, "禁用"),
    ENABLED(1, "启用");

    private final int value;
    private final String remark;

    EnableStatusEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public int intValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * null 或未知的值返回 null
     */
    public static EnableStatusEnum enumValue(Integer value) {
        if (value != null) {
            for (EnableStatusEnum e : values()) {
                // Unboxing makes this a numeric comparison, so enumValue(1) gives ENABLED and
                // enumValue(0) gives DISABLED. enumValue(5) or a null input falls through and
                // returns null, which callers must handle.
                if (e.value == value) {
                    return e;
                }
            }
        }
        return null;
    }
}
