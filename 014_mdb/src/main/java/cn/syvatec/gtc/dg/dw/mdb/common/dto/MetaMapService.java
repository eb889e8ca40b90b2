/*
 * Carries one map service's record between the metadata store and its callers: its layer and
 * style, the tables behind it, a URL per protocol, tags and audit fields.
 */
package cn.syvatec.gtc.dg.dw.mdb.common.dto;

import lombok.Data;

import java.util.List;

/**
 * A published map service registered in the metadata store (type s_mapservice).
 */
@Data
public class MetaMapService {
    private String id;
    private String serviceName;
    private String layerName;
    private String styleName;
    private Boolean enable;
    private List<String> tables;
    private String baseUrl;
    private String wmsUrl;
    private String wmtsUrl;
    private String wfsUrl;
    private String thumbnail;
    private List<String> tags;
    private String serviceType;
    /**
     * Times are held as plain text; nothing here parses them.
     */
    private String createTime;
    private String lastUpdateTime;
    private String createBy;
}
