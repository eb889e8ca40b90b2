/*
 * Reply body that SmsClient and StuffConfClient read; Lombok supplies the accessors.
 */
package cn.syvatec.gtc.xzsp.common.model;

import lombok.Data;

import java.io.Serializable;

/**
 * 接口应答：操作成功 code 为 0，失败为 1
 */
@Data
public class ResultVo implements Serializable {
    private String msg;
    private boolean result;
    private int code;
}
