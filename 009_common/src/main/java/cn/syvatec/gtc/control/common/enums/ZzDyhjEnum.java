/*
 * Sixteen workflow stages, the widest of the stage enums here, each with a Chinese name in mc and
 * a two-letter code in bm; toString returns the code.
 */
package cn.syvatec.gtc.control.common.enums;

public enum ZzDyhjEnum {
    // 组卷环节
    ZJ_HJ("组卷环节","zj"),
    // 核验环节
    HY_HJ("核验环节","hy"),
    // 申报环节
    SB_HJ("申报环节","sb"),
    // 接件环节
    JJ_HJ("接件环节","jj"),
    // 计划环节
    JH_HJ("计划环节","jh"),
    // 受理环节
    SL_HJ("受理环节","sl"),
    // 审查环节
    SC_HJ("审查环节","sc"),
    // 批准环节
    PZ_HJ("批准环节","pz"),
    // 缴费环节
    JF_HJ("缴费环节","jf"),
    // 批复环节
    PF_HJ("批复环节","pf"),
    // 重大项目环节
    ZD_HJ("重大项目环节","zd"),
    // 撤销/调整环节
    CX_HJ("撤销/调整环节","cx"),
    // 补正环节
    BZ_HJ("补正环节","bz"),
    // 补正申报环节
    BS_HJ("补正申报环节","bs"),
    // 退件
    TJ_HJ("退件环节","tj"),
    // 已完成
    WC_HJ("已完成","wc");


    private String mc;
    private String bm;

    ZzDyhjEnum(String mc,String bm){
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
     * Unlike XxDyhjEnum and YsxzDyhjEnum, an unknown or null code returns null instead of "未知", so
     * callers must null-check; e.g. "bs" gives the BS_HJ name.
     */
    public static String getName(String index){
        for (ZzDyhjEnum c : ZzDyhjEnum.values()){
            if(c.getBm().equals(index)){
                return c.mc;
            }
        }
        return null;
    }
}
