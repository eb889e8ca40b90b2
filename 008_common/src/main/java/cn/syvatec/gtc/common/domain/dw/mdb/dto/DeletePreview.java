package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import lombok.Data;

/**
 * What a delete task would remove: its filter, the count and one page of the rows.
 */
@Data
public class DeletePreview {
    private String tableId;
    private String geometry;
    private String filePath;
    private String where;
    private int pageIndex;
    private int pageSize;
    private int count;
    private ImporterTaskRelationship taskRelationship;
}
