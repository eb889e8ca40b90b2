package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import lombok.Data;

import java.util.List;

/**
 * An import task (metadata type s_importer_task) and its sub tasks, one per target table.
 */
@Data
public class ImporterTask {
    private String id;
    private String folderPath;
    private String tableId;
    private String taskName;
    private Integer taskProcess;
    private String taskStatus;
    private String taskType;
    private String source;
    private Long submitTime;
    private Long startTime;
    private Long finishedTime;
    private String createBy;
    private List<ImporterSubTask> subTaskInfos;
}
