/*
 * Generic envelope pairing an int return code with an optional message and payload; each
 * constructor sets a subset of the three and leaves the rest null or 0, and the no-argument one
 * lets JSON mappers build an empty instance.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 请求结果：返回码、说明与数据
 */
@Data
@NoArgsConstructor
public class ResponseResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 返回码 */
    private int code;

    /** 说明 */
    private String msg;

    /** 数据 */
    private T data;

    public ResponseResult(int code) {
        this.code = code;
    }

    public ResponseResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * When T is String, a call with an int and a String picks the (int, String msg) constructor as
     * more specific, so the text ends up in msg, not data.
     */
    public ResponseResult(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public ResponseResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
