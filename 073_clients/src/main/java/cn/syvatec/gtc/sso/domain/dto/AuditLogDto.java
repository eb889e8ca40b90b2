/*
 * Carries one audit log record: trace ids, name, timing, principal and event, plus its annotations
 * and key/value binary annotations. timestamp_millis keeps its underscore as the JSON name.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 审计日志
 */
@Data
public class AuditLogDto implements Serializable {
    private String id;
    private String traceId;
    private String name;
    private Long timestamp_millis;
    private Long duration;
    private String principal;
    private String event;
    private List<EsAnnotation> annotations;
    private List<DataValue> binaryAnnotations;
}
