/*
 * Response envelope with a numeric code, a message and data. The constructors that take a
 * CommonReturnCode copy the code and message from the enum.
 */
package cn.syvatec.gtc.formclient.common.result;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 表单中心返回结构：返回码、消息与数据
 */
@Data
@NoArgsConstructor
public class CommonResult<T> {
    private int code;
    private String message;
    private T data;

    public CommonResult(CommonReturnCode returnCode) {
        this(returnCode.getCode(), returnCode.getMessage());
    }

    /**
     * Delegates code and message to the one-argument constructor, then attaches data.
     */
    public CommonResult(CommonReturnCode returnCode, T data) {
        this(returnCode);
        this.data = data;
    }

    public CommonResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
