/*
 * Pairs each result constant with a numeric code and a message; A0001 and B0000 both use 500, so a
 * lookup by code alone returns A0001.
 */
package cn.syvatec.gtc.landplan.core.model.enums;

/**
 * 返回码：A 开头为请求结果，B 开头为系统执行出错
 */
public enum ErrorCodeEnum {
    A0000(200, "成功"),
    A0001(500, "数据已存在"),
    B0000(500, "系统执行出错");

    private final Integer code;
    private final String msg;

    ErrorCodeEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
