package cn.syvatec.gtc.workflow.domain.define.rest;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * A modeler model as the modeler shows it (same properties as the modeler's model representation).
 */
@Data
public class ModelRepresentationView implements Serializable {
    private String id;
    private String name;
    private String key;
    private String description;
    private String createdBy;
    private String lastUpdatedBy;
    private Date lastUpdated;
    private boolean latestVersion;
    private int version;
    private String comment;
    private Integer modelType;
    private String tenantId;
}
