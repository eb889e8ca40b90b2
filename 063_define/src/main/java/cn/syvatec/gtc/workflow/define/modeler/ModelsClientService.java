/*
 * Declares operations over the model collection: list models by filter, sort and type with the
 * servlet request, import a process model from an upload as an object or as text, create a model
 * for a user, and duplicate one.
 */
package cn.syvatec.gtc.workflow.define.modeler;

import javax.servlet.http.HttpServletRequest;

import org.flowable.ui.common.model.ResultListDataRepresentation;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.idm.api.User;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 模型集合服务
 */
public interface ModelsClientService {
      ResultListDataRepresentation getModels(String filter, String sort, Integer modelType, HttpServletRequest request);

    ModelRepresentation importProcessModel(String userId, MultipartFile file);

    String importProcessModelText(String userId, MultipartFile file);

    ModelRepresentation createModel(String userId, ModelRepresentation model);

    ModelRepresentation duplicateModel(String modelId, ModelRepresentation model, User currentUser);
 }
