package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import lombok.Data;

import java.util.List;

/**
 * A task that deletes rows of a table (metadata type s_importer_delete_task), chosen by a where
 * clause, its parts, a geometry or a shapefile.
 */
@Data
public class ImporterDeleteTask {
    private String id;
    private String tableId;
    private String geometry;
    private String filePath;
    private String where;
    private String whereConfigsJson;
    private List<WhereConfig> whereConfigs;
    private Long submitTime;
    private Long processTime;
    private Long finishedTime;
    private String taskStatus;
    private String taskName;
    private String createBy;
}
