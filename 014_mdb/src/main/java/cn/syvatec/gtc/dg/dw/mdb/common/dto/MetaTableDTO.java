package cn.syvatec.gtc.dg.dw.mdb.common.dto;

import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaColumn;
import lombok.Data;

import java.util.List;

/**
 * A table's metadata for display: its ids and columns, and the other properties labelled.
 */
@Data
public class MetaTableDTO {
    private String id;
    private String instanceId;
    private String layerName;
    private List<MetaColumn> columns;
    private Param tableName;
    private Param dataType;
    private Param dataSource;
    private Param createTime;
    private Param lastUpdateTime;
    private Param description;
    private Param dataQuality;
    private Param crs;
    private Param dataAging;
    private Param updateFrequency;
    private Param coverageArea;
    private Param dataTags;
}
