/*
 * Request body that SmsClient.send posts as JSON; Lombok @Data supplies getters, setters, equals
 * and toString.
 */
package cn.syvatec.gtc.xzsp.common.model;

import lombok.Data;

import java.io.Serializable;

/**
 * 短信：params 为模板参数的 JSON 文本
 */
@Data
public class SmsVo implements Serializable {
    private String appId;
    private String appModule;
    private String mobile;
    private String receiver;
    private String sender;
    private String params;
}
