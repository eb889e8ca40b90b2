package cn.syvatec.gtc.common.domain.dw.mdb;

import lombok.Data;

import java.util.Map;

/**
 * A registered database instance (metadata type s_db_instance): its name and connection parameters.
 */
@Data
public class MetaInstance {
    private String id;
    private String instanceName;
    private String description;
    private Map<String, Object> parameters;
}
