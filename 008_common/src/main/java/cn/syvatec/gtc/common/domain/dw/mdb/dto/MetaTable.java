/*
 * A registered table or layer with its descriptive metadata, owning instance and columns; the
 * instance appears both as instanceId and as a nested MetaInstance.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import cn.syvatec.gtc.common.domain.dw.mdb.MetaInstance;
import lombok.Data;

import java.util.List;

/**
 * A registered table or layer (metadata type s_db_table), its instance and its columns.
 */
@Data
public class MetaTable {
    private String id;
    private String tableName;
    private String layerName;
    private String dataType;
    private String dataSource;
    private Long lastUpdateTime;
    private Long createTime;
    private String description;
    private String dataQuality;
    private String crs;
    private String dataAging;
    private String updateFrequency;
    private String coverageArea;
    private String createBy;
    /**
     * A Boolean, so null stays apart from false.
     */
    private Boolean spatialData;
    private List<String> dataTags;
    /**
     * Plain id of the instance; metaInstance carries its details when filled.
     */
    private String instanceId;
    private MetaInstance metaInstance;
    private List<MetaColumn> columns;
}
