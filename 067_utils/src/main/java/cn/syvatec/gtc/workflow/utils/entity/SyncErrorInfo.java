package cn.syvatec.gtc.workflow.utils.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * An error met while syncing a task (errorType 0) or a process (errorType 1) to Elasticsearch; id is
 * the task or process instance id.
 */
@Data
public class SyncErrorInfo implements Serializable {
    private String id;
    private String errorCode;
    private Integer errorType;
    private String errorContext;
}
