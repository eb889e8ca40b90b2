/*
 * Pairs a label with the value submitted for it; both are plain strings and null until set.
 */
package cn.syvatec.gtc.workflow.ui.vo;

/**
 * 下拉选项：显示名与提交值
 */
public class DataView {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
