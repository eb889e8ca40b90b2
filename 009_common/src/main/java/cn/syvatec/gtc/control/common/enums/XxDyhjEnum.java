/*
 * Twelve workflow stages, each with a Chinese name in mc and a two-letter code in bm; toString
 * yields the code.
 */
package cn.syvatec.gtc.control.common.enums;

public enum XxDyhjEnum {
    // 组卷环节
    ZJ_HJ("组卷环节","zj"),
    // 核验环节
    HY_HJ("核验环节","hy"),
    // 申报环节
    SB_HJ("申报环节","sb"),
    // 接件环节
    JJ_HJ("接件环节","jj"),
    // 受理环节
    SL_HJ("受理环节","sl"),
    // 初审环节
    CS_HJ("初审环节","cs"),
    // 许可信息环节
    XX_HJ("许可信息环节","xx"),
    // 许可文件环节
    WJ_HJ("许可文件环节","wj"),
    // 撤销环节
    CX_HJ("撤销环节","cx"),
    // 补正环节
    BZ_HJ("补正环节","bz"),
    // 退件
    TJ_HJ("退件环节","tj"),
    // 已完成
    WC_HJ("已完成","wc");


    private String mc;
    private String bm;

    XxDyhjEnum(String mc,String bm){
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
     * Looks up a name by exact code and falls back to "未知" instead of null, so this method never
     * returns null, e.g. "xx" gives the XX_HJ name and "zz" gives "未知".
     */
    public static String getName(String index){
        for (XxDyhjEnum c : XxDyhjEnum.values()){
            if(c.getBm().equals(index)){
                return c.mc;
            }
        }
        return "未知";
    }
}
