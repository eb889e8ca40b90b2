/*
 * Pairs each outcome with its default message (mc) and a boolean flag (dm). ResponseUtil and
 * PublicUtil both put these values into ResultVo.
 */
package cn.syvatec.gtc.control.core.enums;

public enum MsgEnum {
    /**
     * 操作成功
     */
    SUCCESS("操作成功！", true),
    /**
     * 操作失败
     */
    FAIL("操作失败！", false);

    private final String mc;
    private final boolean dm;

    MsgEnum(String mc, boolean dm) {
        this.mc = mc;
        this.dm = dm;
    }

    public boolean getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }
}
