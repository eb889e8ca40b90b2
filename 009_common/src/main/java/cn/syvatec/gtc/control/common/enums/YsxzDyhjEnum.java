/*
 * Twelve stages sharing most codes with XxDyhjEnum, but with ys and xk stages in place of xx and
 * wj; toString returns bm.
 */
package cn.syvatec.gtc.control.common.enums;

public enum YsxzDyhjEnum {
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
    // 预审环节
    YS_HJ("预审环节","ys"),
    // 许可环节
    XK_HJ("许可环节","xk"),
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

    YsxzDyhjEnum(String mc,String bm){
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
     * Exact match on bm, with the "未知" fallback for null or unknown codes, e.g. "ys" gives the
     * YS_HJ name while "xx", valid in XxDyhjEnum, gives "未知" here.
     */
    public static String getName(String index){
        for (YsxzDyhjEnum c : YsxzDyhjEnum.values()){
            if(c.getBm().equals(index)){
                return c.mc;
            }
        }
        return "未知";
    }
}
