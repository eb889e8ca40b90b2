/*
 * Mirrors a raw log record, with its timestamp both as text and in milliseconds, the endpoint it
 * came from and its Tags.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * es 中存储的日志记录原始格式（tags、localEndpoint）
 */
@Data
public class AuditLogDto2 implements Serializable {
    private String id;
    private String traceId;
    private String name;
    private String timestamp;
    private Long timestamp_millis;
    private Long duration;
    private EsEndpoint localEndPoint;
    private Tags tags;
}
