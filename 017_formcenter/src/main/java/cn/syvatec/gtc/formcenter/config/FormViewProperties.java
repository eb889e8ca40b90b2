/*
 * Nested view settings bound under FormProperties' formView; menuType defaults to "left" when
 * unset.
 */
package cn.syvatec.gtc.formcenter.config;

public class FormViewProperties {

    private String menuType = "left";

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }
}
