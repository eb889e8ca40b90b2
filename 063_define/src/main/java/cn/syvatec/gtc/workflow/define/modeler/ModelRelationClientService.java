/*
 * Lists the models related to the model with the given id.
 */
package cn.syvatec.gtc.workflow.define.modeler;

import java.util.List;

import org.flowable.ui.modeler.domain.ModelInformation;

/**
 * @description: 模型关联服务
 */
public interface ModelRelationClientService {
      List<ModelInformation> getModelRelations(String modelId);
}
