/*
 * Declares the operations on a single model over Flowable modeler types: read, update and delete
 * it, fetch its JSON and thumbnail, save editor form values as a given user, and import a new
 * version from an uploaded file.
 */
package cn.syvatec.gtc.workflow.define.modeler;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.idm.api.User;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 模型客户端服务
 */
public interface ModelClientService {
     ModelRepresentation getModel(String modelId);

     byte[] getModelThumbnail(String modelId);

     ModelRepresentation updateModel(String modelId, ModelRepresentation updatedModel);

     void deleteModel(@PathVariable String modelId);

     /**
      * Returns the model as a Jackson ObjectNode rather than as a representation object.
      */
     ObjectNode getModelJSON(@PathVariable String modelId);

     ModelRepresentation saveModel(String modelId, MultiValueMap<String, String> values, User currentUser);

     ModelRepresentation importNewVersion(String modelId, MultipartFile file);
}
