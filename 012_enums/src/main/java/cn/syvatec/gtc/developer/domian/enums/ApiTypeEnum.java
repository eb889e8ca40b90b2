/*
 * Gives the two interface kinds fixed integer codes: MENU is 0, APIDOC is 1.
 */
package cn.syvatec.gtc.developer.domian.enums;

public enum ApiTypeEnum {
    /**
     * 接口类型
     */
    MENU(0),
    APIDOC(1);

    private int status;

    private ApiTypeEnum(int status){
        this.status = status;
    }

    public int intValue(){
        return this.status;
    }
}
