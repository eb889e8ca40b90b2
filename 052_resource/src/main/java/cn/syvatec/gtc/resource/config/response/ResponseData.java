/*
 * Lombok response body that holds a success flag, a status code, a message and a payload, and the
 * all-argument constructor takes them in that order. The 200 and 500 constants are plain values;
 * nothing here sets them on an instance.
 */
package cn.syvatec.gtc.resource.config.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 描述： 响应数据格式：是否成功、状态码、消息与数据
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResponseData {

    public static final Integer DEFAULT_SUCCESS_CODE = 200;

    public static final Integer DEFAULT_ERROR_CODE = 500;

    private Boolean success;

    private Integer code;

    private String message;

    private Object data;
}
