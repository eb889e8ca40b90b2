/*
 * Status values, each with a Chinese message in mc and a short code in bm; toString returns bm, so
 * string concatenation or formatting emits the code, not the message.
 */
package cn.syvatec.gtc.control.common.enums;

public enum HjztEnum {
    // 未上报
    WDY("未上报","wsb"),
    // 已上报、待查询
    DCK("已上报，待查询","dcx"),
    // 上报频繁，请稍后重新上报
    SBPF("上报频繁，请稍后重新上报","sbpf"),
    // 查询频繁，请稍后重新查询
    CXPF("查询频繁，请稍后重新查询","cxpf"),
    // 处理中，请稍后查询
    CLZ("处理中，请稍后查询","clz"),
    // 部接口异常，请稍后再试
    JKYC("部接口异常，请稍后再试","jkyc"),
    // 部网络超时，请稍后重试
    WLYC("部网络超时，请稍后重试","wlyc"),
    // 上报失败，请重新上报
    SB("上报失败，请重新上报","sb"),
    // 已撤销
    CX("已撤销","cx"),
    // 已调整
    TZ("已调整","tz"),
    // 已撤回
    CH("已撤回","ch"),
    // 已注销
    ZX("已注销","zx"),
    // 已完成
    WC("已完成","wc");

    private String mc;
    private String bm;

    HjztEnum(String mc,String bm){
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
     * Maps a code back to its message by exact match, e.g. "wc" gives the WC message; unknown or
     * null input gives null.
     */
    public static String getName(String index){
        for (HjztEnum c : HjztEnum.values()){
            if(c.getBm().equals(index)){
                return c.mc;
            }
        }
        return null;
    }
}
