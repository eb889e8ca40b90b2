/*
 * Two fixed operation outcomes, each carrying a Chinese display message, a boolean success flag
 * (dm) and a numeric code: SUCCESS is true/0, FAIL is false/1.
 */
package cn.syvatec.gtc.util.enums;

/**
 * 校验结果
 * 
 */
public enum MsgEnum {

    SUCCESS("操作成功！", true, 0),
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

    public String getMc() {
        return mc;
    }

    public int getCode() {
        return code;
    }
}
