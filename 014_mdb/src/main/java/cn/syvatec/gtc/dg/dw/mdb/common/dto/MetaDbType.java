package cn.syvatec.gtc.dg.dw.mdb.common.dto;

import lombok.Data;

/**
 * A database type registered in the metadata store (type s_db_type).
 */
@Data
public class MetaDbType {
    private String id;
    private String typeName;
    private String description;
}
