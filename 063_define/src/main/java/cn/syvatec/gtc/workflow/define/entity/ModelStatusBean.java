/*
 * Holds one row of the ACT_DE_MODEL_STATUS table: a model status key and name paired with a model
 * category key and name, identified by id. The setters for id, status key and status name trim
 * surrounding whitespace and let null through unchanged, while the category setters store values
 * exactly as given.
 */
package cn.syvatec.gtc.workflow.define.entity;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * describe: 模型状态
 */
@Table(name = "ACT_DE_MODEL_STATUS")
public class ModelStatusBean implements Serializable {
    @Id
    private String id;

    private String modelStatusKey;

    private String modelStatusName;

    private String modelCategoryKey;

    private String modelCategoryName;

    private static final long serialVersionUID = 1L;

    public String getModelCategoryKey() {
        return modelCategoryKey;
    }

    public void setModelCategoryKey(String modelCategoryKey) {
        this.modelCategoryKey = modelCategoryKey;
    }

    public String getModelCategoryName() {
        return modelCategoryName;
    }

    public void setModelCategoryName(String modelCategoryName) {
        this.modelCategoryName = modelCategoryName;
    }

    /**
     * Needed for creation with no arguments, since declaring the three-argument constructor
     * removes the implicit default one.
     */
    public ModelStatusBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getModelStatusKey() {
        return modelStatusKey;
    }

    public void setModelStatusKey(String modelStatusKey) {
        this.modelStatusKey = modelStatusKey == null ? null : modelStatusKey.trim();
    }

    public String getModelStatusName() {
        return modelStatusName;
    }

    public void setModelStatusName(String modelStatusName) {
        this.modelStatusName = modelStatusName == null ? null : modelStatusName.trim();
    }


    /**
     * Stores its arguments as given, without the trimming the setters apply, so " a1 " stays " a1
     * " here but becomes "a1" through setId.
     */
    public ModelStatusBean(String id, String modelStatusKey, String modelStatusName) {
        this.id = id;
        this.modelStatusKey = modelStatusKey;
        this.modelStatusName = modelStatusName;
    }
}
