/*
 * Two fixed outcomes, each pairing a message text with a boolean flag and an integer code: SUCCESS
 * carries true and 0, FAIL carries false and 1.
 */
package cn.syvatec.gtc.xzsp.core.enums;

public enum MsgEnum {
    /**
     * 操作成功
     */
    SUCCESS("操作成功！", true, 0),
    /**
     * 操作失败
     */
    FAIL("操作失败！", false, 1);

    private String mc;
    private boolean dm;
    private int code;

    MsgEnum(String mc, boolean dm, int code) {
        this.mc = mc;
        this.dm = dm;
        this.code = code;
    }

    public boolean getDm() {
        return dm;
    }

    public  String getMc() {
        return mc;
    }

    public int getCode() {
        return code;
    }
}
