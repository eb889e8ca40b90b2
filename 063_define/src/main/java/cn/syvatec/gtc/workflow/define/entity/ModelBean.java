/*
 * Maps one row of ACT_DE_MODEL through lombok-generated getters, setters, equals and hashCode. The
 * id field is the primary key.
 */
package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A model of the modeler (its table ACT_DE_MODEL, created by the modeler).
 */
@Data
@Table(name = "ACT_DE_MODEL")
public class ModelBean implements Serializable {
    @Id
    private String id;
    private String name;
    private String modelKey;
    private String description;
    private String modelComment;
    private Date created;
    private String createdBy;
    private Date lastUpdated;
    private String lastUpdatedBy;
    /**
     * Boxed, so a row without a version reads as null rather than 0.
     */
    private Integer version;
    private String modelEditorJson;
    private Integer modelType;
    private byte[] thumbnail;
    private String tenantId;
}
