/*
 * Two material kinds, each holding a Chinese display label returned by getMc.
 */
package cn.syvatec.gtc.portal.core.enums;

public enum MaterialEnum {
    ELECTRONIC_DOCUMENT("电子文件"),
    PAPER("纸张");
    private String mc;
    MaterialEnum(String mc ) {
        this.mc = mc;
    }

    public String getMc() {
        return mc;
    }
}
