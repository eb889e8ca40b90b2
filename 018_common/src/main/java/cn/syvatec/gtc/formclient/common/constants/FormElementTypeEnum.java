/*
 * Lists the three modes a form state can give an element. value is the lowercase string stored in
 * form_element_type, and name is its display label.
 */
package cn.syvatec.gtc.formclient.common.constants;

/**
 * 表单元素在某状态下的类型（form_element_config.form_element_type 的取值）
 */
public enum FormElementTypeEnum {
    EDIT("edit", "可编辑"),
    READONLY("readonly", "只读"),
    HIDDEN("hidden", "隐藏");

    private final String value;
    private final String name;

    FormElementTypeEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
