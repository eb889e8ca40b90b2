/*
 * A serializable holder of a numeric code and a message. The two-argument constructor sets both
 * fields at once; the no-argument constructor leaves code at 0 and msg at null until the setters
 * are called.
 */
package cn.syvatec.gtc.utilclient.common.result;

import java.io.Serializable;

/**
 * Outcome of an operation: an HTTP-like code (200 done) and its message.
 */
public class CommonResult implements Serializable {
    private int code;
    private String msg;

    public CommonResult() {
    }

    public CommonResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
