/*
 * Rate-limit on/off states, mapping 1 to start and 0 to stop, each with a Chinese label.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

/**
 * 限流状态枚举
 */
public enum RateStateEnum {


    START(1,"启用"),STOP(0,"停止");
    private Integer value;

    private String remark;

    public Integer getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    RateStateEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * 根据状态值获取状态说明，未知值返回null
     */
    public static String getRemark(Integer value){
        // A null Integer would throw NullPointerException when the switch unboxes it, so null is
        // returned instead. Any code other than 0 or 1, such as 2, also yields null.
        if(value==null){
            return null;
        }
        switch (value){
            case 1: return "启用";
            case 0: return "停止";
            default: return null;
        }
    }

}
