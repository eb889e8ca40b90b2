/*
 * One URL access rule for a client, matched by URL and method. accessType and optRef are strings
 * that AccessType.enumValue and Ref.enumValue can map, while ids, names and operation codes are
 * each packed into a single string.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * URL 访问控制配置
 */
@Data
public class UrlAccessConfigDto implements Serializable {
    private String id;
    private String clientId;
    private String url;
    private String method;
    private String accessType;
    private String acccessTypeName;
    private String accessIds;
    private String accessNames;
    private String optCodes;
    private String optCodeNames;
    private String optRef;
    private String refName;
    private Integer sequenceNumber;
}
