/*
 * Marks a menu-tree node as either a menu or a form state; getValue gives the string written for
 * each.
 */
package cn.syvatec.gtc.formclient.common.constants;

/**
 * 菜单树节点类型：菜单，或挂在菜单下的表单状态
 */
public enum MenuNodeType {
    MENU("menu"),
    FORM_STATE("formState");

    private final String value;

    MenuNodeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
