/*
 * Generic outcome of a call, with a numeric code and a message. The code starts at BaseResultCode
 * SECUCCESS's value 0, so a default-constructed result reads as success.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 通用处理结果
 */
@Data
@Accessors(chain = true)
public class BaseResultDto implements Serializable {

    private Integer code = BaseResultCode.SECUCCESS.intValue();
    private String msg;

    public BaseResultDto() {
    }

    /**
     * The code may be null or a number outside BaseResultCode, because nothing checks it. Setters
     * return this, so new BaseResultDto().setCode(1).setMsg(m) works.
     */
    public BaseResultDto(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * 结果编码
     */
    public enum BaseResultCode {
        SECUCCESS(0),
        FAILURE(1),
        WARNING(2);

        private final int value;

        BaseResultCode(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
