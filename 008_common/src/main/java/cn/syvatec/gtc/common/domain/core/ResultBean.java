package cn.syvatec.gtc.common.domain.core;

import lombok.Data;

import java.io.Serializable;

/**
 * Result of a call: code 0 on success, a message and the data.
 */
@Data
public class ResultBean<T> implements Serializable {

    private int code = 0;

    private String msg = "success";

    private T data;

    public ResultBean() {
    }

    public ResultBean(T data) {
        this.data = data;
    }

    public ResultBean(T data, String msg) {
        this.data = data;
        this.msg = msg;
    }
}
