package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import lombok.Data;

import java.util.Map;

/**
 * One target of an import task (metadata type s_importer_sub_task): instance, table and field mapping.
 */
@Data
public class ImporterSubTask {
    private String id;
    private String instanceId;
    private String instanceType;
    private String fieldsJson;
    private String layerName;
    private String tableName;
    private String tableId;
    private Integer taskProcess;
    private String taskStatus;
    private Long startTime;
    private Long finishedTime;
    private Map<String, FieldConfig> fields;
}
