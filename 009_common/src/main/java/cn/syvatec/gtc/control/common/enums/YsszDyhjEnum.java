/*
 * Four stages with two-digit string codes; CX_HJ uses "00" though declared third, so declaration
 * order does not follow code order.
 */
package cn.syvatec.gtc.control.common.enums;

public enum YsszDyhjEnum {

    // 许可信息环节
    XK_HJ("许可信息环节","01"),
    // 许可文件环节
    WJ_HJ("许可文件环节","02"),
    // 撤销环节
    CX_HJ("撤销环节","00"),
    // 已完成
    WC_HJ("已完成","03");


    private String mc;
    private String bm;

    YsszDyhjEnum(String mc,String bm){
        this.mc=mc;
        this.bm=bm;
    }

    @Override
    public String toString() {
        return this.bm;
    }

    public String getMc() {
        return mc;
    }

    public String getBm() {
        return bm;
    }

    /**
     * Matches the code as a string, so "1" does not find "01"; unknown input returns null.
     */
    public static String getName(String index){
        for (YsszDyhjEnum c : YsszDyhjEnum.values()){
            if(c.getBm().equals(index)){
                return c.mc;
            }
        }
        return null;
    }
}
