/*
 * Extends ModelBean with model status and category keys and names, so one object carries a model
 * together with its status and category. Unlike the status fields of ModelStatusBean, these
 * setters store values exactly as given, with no trimming.
 */
package cn.syvatec.gtc.workflow.define.entity;

import java.io.Serializable;

/**
 * describe: 流程用模型加上模型状态
 */
public class ProcessModelBean extends ModelBean implements Serializable {
    /**
     * The four fields share their names with the status and category fields of ModelStatusBean.
     */
    private String modelStatusKey;
    private String modelStatusName;
    private String modelCategoryKey;
    private String modelCategoryName;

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

    public String getModelStatusKey() {
        return modelStatusKey;
    }

    public void setModelStatusKey(String modelStatusKey) {
        this.modelStatusKey = modelStatusKey;
    }

    public String getModelStatusName() {
        return modelStatusName;
    }

    public void setModelStatusName(String modelStatusName) {
        this.modelStatusName = modelStatusName;
    }
}
