/*
 * Declares finding, deleting and saving a model's status record, and saving an initial status for
 * a model id.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.define.entity.ModelStatusBean;

public interface ModelStatusService {
    ModelStatusBean findById(String id);

    void deleteModelStatus(String modelId);

    void saveModelStatus(ModelStatusBean modelStatus);

    void saveModelInitStatus(String modelId);
}
