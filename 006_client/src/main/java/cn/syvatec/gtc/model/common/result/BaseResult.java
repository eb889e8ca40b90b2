/*
 * Builds the code, message and data envelope; the factory methods pick 200 or 404 depending on
 * whether the data is null.
 */
package cn.syvatec.gtc.model.common.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 模型中心（及类目中心旧接口）的返回结构：状态码、消息与数据
 *
 * @param <T> 数据类型
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResult<T> {
    public static final int SUCCESS = 200;
    public static final int NOT_FOUND = 404;

    private int code;
    private String message;
    private T data;

    /**
     * Always a success with no message, even when data is null.
     */
    public static <T> BaseResult<T> makeResult(T data) {
        return new BaseResult<>(SUCCESS, null, data);
    }

    /**
     * 数据存在（非空）时为成功，否则为失败
     */
    public static <T> BaseResult<T> makeResultDependingOnExistence(T data, String successMessage, String failedMessage) {
        // Only null counts as missing; an empty list or a blank string still yields 200 with the
        // success message.
        return data != null
                ? new BaseResult<>(SUCCESS, successMessage, data)
                : new BaseResult<>(NOT_FOUND, failedMessage, null);
    }

    /**
     * @param messages 成功消息、失败消息
     */
    public static <T> BaseResult<T> makeResultDependingOnExistence(T data, String[] messages) {
        // messages must hold at least two entries, else ArrayIndexOutOfBoundsException; any extra
        // entries are ignored.
        return makeResultDependingOnExistence(data, messages[0], messages[1]);
    }
}
