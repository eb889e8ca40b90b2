package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import lombok.Data;

/**
 * A column of a registered table (metadata type s_db_column).
 */
@Data
public class MetaColumn {
    private String id;
    private String columnName;
    private String aliasName;
    private Boolean isPrimaryKey;
    private Boolean isNullable;
    private String dataType;
    private Integer length;
    private String defaultValue;
    private String description;
    private String unit;
}
