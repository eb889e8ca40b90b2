/*
 * Carries an interaction response: a success flag, a code, a message and an optional generic
 * payload. Lombok generates the accessors and the no-argument constructor that deserializers use.
 */
package cn.syvatec.gtc.control.common.dto.interaction;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 数据交互应答：结果、代码、消息与数据
 */
@Data
@NoArgsConstructor
public class InteractionResponseDto<T> implements Serializable {

    private boolean result;

    private String code;

    private String msg;

    private T data;

    public InteractionResponseDto(boolean result, String code, String msg) {
        this.result = result;
        this.code = code;
        this.msg = msg;
    }

    /**
     * Reuses the three-argument constructor so both constructors fill the first three fields the
     * same way.
     */
    public InteractionResponseDto(boolean result, String code, String msg, T data) {
        this(result, code, msg);
        this.data = data;
    }
}
