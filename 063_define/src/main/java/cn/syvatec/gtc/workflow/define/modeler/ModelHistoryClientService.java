/*
 * Declares access to a model's history: list its versions, with a flag for deleted ones, fetch one
 * version, and run an action on one version as a given user, which returns a revive result.
 */
package cn.syvatec.gtc.workflow.define.modeler;

import org.flowable.ui.common.model.BaseRestActionRepresentation;
import org.flowable.ui.common.model.ResultListDataRepresentation;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.model.ReviveModelResultRepresentation;
import org.flowable.idm.api.User;

/**
 * @description: 模型历史版本服务
 */

public interface ModelHistoryClientService {
     ResultListDataRepresentation getModelHistoryCollection(String modelId, Boolean deleted);

     ModelRepresentation getProcessModelHistory(String modelId, String modelHistoryId);

     ReviveModelResultRepresentation executeProcessModelHistoryAction(String modelId, String modelHistoryId, User currentUser, BaseRestActionRepresentation actionRepresentation);
}
