/*
 * Wraps a response as an int code (0 unless set), a message and a typed payload. The setters
 * return the object itself so calls can be chained. BaseResultCode supplies the numeric codes 0, 1
 * and 2.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto;

import java.io.Serializable;

public class BaseResultDTO<T> implements Serializable {
    private int code = 0;
    private String msg;
    private T data;

    public BaseResultDTO(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public BaseResultDTO() {
    }

    public enum BaseResultCode {
        SECUCCESS(0),
        FAILURE(1),
        WARNING(2);

        private final int value;

        /**
         * Returns the int to pass to setCode or to the two-argument constructor. For example,
         * FAILURE gives 1.
         */
        public int intValue() {
            return value;
        }

        BaseResultCode(int v) {
            value = v;
        }

    }

    public int getCode() {
        return code;
    }

    public BaseResultDTO setCode(int code) {
        this.code = code;return this;
    }

    public String getMsg() {
        return msg;
    }

    public BaseResultDTO setMsg(String msg) {
        this.msg = msg; return this;
    }

    public T getData() {
        return data;
    }

    public BaseResultDTO setData(T data) {
        this.data = data; return this;
    }
}
