/*
 * Return codes whose numbers match HTTP statuses 200 and 500, each with a message; CommonResult's
 * constructors read both values.
 */
package cn.syvatec.gtc.formclient.common.result;

/**
 * 表单中心返回码
 */
public enum CommonReturnCode {
    SUCCESS(200, "成功"),
    INTERNAL_SERVER_ERROR(500, "服务器内部错误");

    private final int code;
    private final String message;

    CommonReturnCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
