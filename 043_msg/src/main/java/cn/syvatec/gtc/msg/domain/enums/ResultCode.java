/*
 * Codes a processing outcome as 0 for success and 1 for failure.
 */
package cn.syvatec.gtc.msg.domain.enums;

/**
 * 消息处理结果代码
 */
public enum ResultCode {
    SUCCESS(0),
    FAILURE(1);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
