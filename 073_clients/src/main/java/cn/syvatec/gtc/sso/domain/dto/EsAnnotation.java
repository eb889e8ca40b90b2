/*
 * An annotation on a log record: a Long timestamp, a string value and the EsEndpoint it came from.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 日志记录的注解（时间、值、端点）
 */
@Data
public class EsAnnotation implements Serializable {
    private Long timestamp;
    private String value;
    private EsEndpoint endpoint;
}
