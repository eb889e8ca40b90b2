/*
 * Carries a process model: its id, name, key, description and creator, the editor XML and a
 * configuration string, its create and update times, and its category tags.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

import java.util.Date;
import java.util.List;

/**
 * 流程模型
 */
public class ModelDto {
    private String id;

    private String name;

    private String modelKey;

    private String description;

    private String createdBy;

    /**
     * Holds the model's XML as a single string; nothing in this class parses or checks it.
     */
    private String modelEditorXml;

    private String configuration;

    /**
     * Date is mutable, and both getters and setters pass the same object, so changing a returned
     * Date also changes this model.
     */
    private Date createAt;

    private Date updateAt;

    /**
     * Uses the same CategoryTagDto type that GroupDto uses for its tags.
     */
    private List<CategoryTagDto> categoryTagDtos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModelEditorXml() {
        return modelEditorXml;
    }

    public void setModelEditorXml(String modelEditorXml) {
        this.modelEditorXml = modelEditorXml;
    }

    public String getConfiguration() {
        return configuration;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public List<CategoryTagDto> getCategoryTagDtos() {
        return categoryTagDtos;
    }

    public void setCategoryTagDtos(List<CategoryTagDto> categoryTagDtos) {
        this.categoryTagDtos = categoryTagDtos;
    }
}
