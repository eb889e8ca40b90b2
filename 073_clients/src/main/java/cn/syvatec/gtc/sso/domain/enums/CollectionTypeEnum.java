/*
 * Collection types for process definitions and process instances. Each maps to a lowercase string
 * value and a remark, and the value differs from the constant name.
 */
package cn.syvatec.gtc.sso.domain.enums;

/**
 * 用户收藏类型
 */
public enum CollectionTypeEnum {
    PROCESS_DEF("process_def", "流程定义"),
    PROCESS_INSTANTS("process_instants", "流程实例");

    private final String value;
    private final String remark;

    CollectionTypeEnum(String value, String remark) {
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
