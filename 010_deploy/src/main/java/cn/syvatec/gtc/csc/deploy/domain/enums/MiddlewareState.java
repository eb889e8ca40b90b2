/*
 * Three middleware run states, each pairing a numeric code with a Chinese label.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

/**
 * 中间件状态枚举
 */
public enum MiddlewareState {


    ACTIVE(1, "运行"), DEAD(2, "死亡"), OTHER(3, "其他");

    private Integer value;

    private String remark;

    public Integer getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    MiddlewareState(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * 根据状态值获取状态说明，未知值返回null
     */
    public static String getRemark(Integer value) {
        // Checked first because switching on a null Integer unboxes it and throws
        // NullPointerException.
        if (value == null) {
            return null;
        }
        switch (value) {
            case 1:
                return "运行";
            case 2:
                return "死亡";
            case 3:
                return "其他";
            default:
                return null;
        }
    }

}
