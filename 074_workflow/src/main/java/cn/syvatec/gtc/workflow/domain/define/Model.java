package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * A model stored by the modeler (process, decision table, case, form or app).
 */
@Data
public class Model implements Serializable {
    private String id;
    private String name;
    private String key;
    private String description;
    private Date created;
    private String createdBy;
    private Date lastUpdated;
    private String lastUpdatedBy;
    private int version;
    private String modelEditorJson;
    private String comment;
    private Integer modelType;
    private String tenantId;
}
