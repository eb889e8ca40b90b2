/*
 * A process model in bpmn_model holding a name, a key, a description, a creator, a configuration
 * string and the diagram's BPMN XML. Its category tags are kept in model_category_tag_rel. Apart
 * from the tags it has no relations, so saving a model writes one bpmn_model row plus its join
 * rows.
 */
package cn.syvatec.gtc.bpmnio.define.model.entity;

import cn.syvatec.gtc.bpmnio.define.model.BaseEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * @description: 流程模型 (BPMN 编辑器的图)
 */
@Entity
@Table(name = "bpmn_model")
public class Model extends BaseEntity {

    @Column(name = "name")
    private String name;

    @Column(name = "model_key")
    private String modelKey;

    @Column(name = "description")
    private String description;

    @Column(name = "created_by")
    private String createdBy;

    /**
     * Mapped on its getter, where the column name and the 1000000 length are set; that length only
     * shapes a generated column and does not check or cut the text on save.
     */
    private String modelEditorXml;

    /**
     * No length is given, so a generated schema uses the JPA default of 255 characters for this
     * column.
     */
    @Column(name = "configuration")
    private String configuration;

    /**
     * Lazy: model_category_tag_rel is read only when this list is first used, not when the model
     * is loaded.
     */
    private List<CategoryTag> categoryTags;

    /**
     * This side owns model_category_tag_rel; ModelSpec joins it to filter by tag ids.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "model_category_tag_rel",
            joinColumns = {@JoinColumn(name = "model_id", referencedColumnName = "id")},
            inverseJoinColumns = {@JoinColumn(name = "category_tag_id", referencedColumnName = "id")})
    public List<CategoryTag> getCategoryTags() {
        return categoryTags;
    }

    public void setCategoryTags(List<CategoryTag> categoryTags) {
        this.categoryTags = categoryTags;
    }

    /**
     * The BPMN XML of the diagram, longer than a default 255 character column.
     */
    @Column(name = "model_editor_xml", length = 1000000)
    public String getModelEditorXml() {
        return modelEditorXml;
    }

    public void setModelEditorXml(String modelEditorXml) {
        this.modelEditorXml = modelEditorXml;
    }

    public String getName() {
        return name;
    }

    public String getModelKey() {
        return modelKey;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getConfiguration() {
        return configuration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }
}
