/*
 * Pairs each element event with the integer stored in config_event_type and with an event name.
 * Map stored values through getValue, not through the ordinal (CLICK has ordinal 0 but value 1).
 */
package cn.syvatec.gtc.formclient.common.constants;

/**
 * 表单元素事件类型（form_reg_config.config_event_type 的取值）
 */
public enum ConfigEventTypeEnum {
    CLICK(1, "click"),
    CHANGE(2, "change"),
    BLUR(3, "blur"),
    FOCUS(4, "focus");

    private final Integer value;
    private final String name;

    ConfigEventTypeEnum(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
