/*
 * Carries a serializable interface reply made of a message, two boolean outcome flags and an
 * integer code, with Swagger annotations describing each field; callers build it through one of
 * three constructors or the setters.
 */
package cn.syvatec.gtc.control.common.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @description :将接口的应答响应对象进行封装
 */
@ApiModel(value = "应答对象")
public class ResultVo implements Serializable {
    /**
     * 响应消息
     */
    @ApiModelProperty(value = "响应消息")
    private String msg;
    /**
     * 效应结果
     */
    @ApiModelProperty(value = "效应结果")
    private boolean result;
    /**
     * 效应结果
     */
    @ApiModelProperty(value = "效应结果")
    private boolean success;
    /**
     * 响应代码，操作成功 code 为 0，操作失败 code 为 1
     */
    @ApiModelProperty(value = "响应代码，操作成功 code 为 0，操作失败 code 为 1")
    private int code;

    /**
     * Leaves msg null, both flags false and code 0.
     */
    public ResultVo() {
    }

    /**
     * Leaves success at its default of false, so callers using this form must set it separately if
     * they need it.
     */
    public ResultVo(String msg, boolean result, int code) {
        this.msg = msg;
        this.result = result;
        this.code = code;
    }

    /**
     * Sets all four fields, so result and success can hold different values.
     */
    public ResultVo(String msg, boolean result, boolean success, int code) {
        this.msg = msg;
        this.result = result;
        this.success = success;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
