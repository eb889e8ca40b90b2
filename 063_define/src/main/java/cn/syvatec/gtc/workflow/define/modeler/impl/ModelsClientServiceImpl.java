/*
 * Lists, creates, imports and copies models through Flowable's ModelService and
 * FlowableModelQueryService. Create and copy strip spaces from the key and reject a key that
 * already exists for the model type before storing anything. Each path that makes a model passes
 * its id to modelStatusService once the model exists. Imports run under the given user through
 * ModelerSupport.asUser.
 */
package cn.syvatec.gtc.workflow.define.modeler.impl;

import cn.syvatec.gtc.workflow.define.modeler.ModelsClientService;
import cn.syvatec.gtc.workflow.define.service.ModelStatusService;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.flowable.idm.api.User;
import org.flowable.ui.common.model.ResultListDataRepresentation;
import org.flowable.ui.common.service.exception.BadRequestException;
import org.flowable.ui.modeler.domain.AbstractModel;
import org.flowable.ui.modeler.domain.Model;
import org.flowable.ui.modeler.model.ModelKeyRepresentation;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.service.FlowableModelQueryService;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * The models of the modeler: list, create, import and copy. New models get the initial model
 * status ("activity").
 */
@Service
public class ModelsClientServiceImpl implements ModelsClientService {

    @Autowired
    private ModelService modelService;
    @Autowired
    private FlowableModelQueryService modelQueryService;
    @Autowired
    private ModelStatusService modelStatusService;
    @Autowired
    private ObjectMapper objectMapper;

    @Override
    public ResultListDataRepresentation getModels(String filter, String sort, Integer modelType, HttpServletRequest request) {
        // Filtering, sorting and paging are left to the modeler's query service, which reads the
        // request.
        return modelQueryService.getModels(filter, sort, modelType, request);
    }

    @Override
    public ModelRepresentation importProcessModel(String userId, MultipartFile file) {
        // The modeler import runs as userId, so the new model is recorded under that user.
        ModelRepresentation model = ModelerSupport.asUser(userId, () -> modelQueryService.importProcessModel(null, file));
        modelStatusService.saveModelInitStatus(model.getId());
        return model;
    }

    @Override
    public String importProcessModelText(String userId, MultipartFile file) {
        try {
            // Reuses importProcessModel, so the text variant also records the status before it
            // serializes the result.
            return objectMapper.writeValueAsString(importProcessModel(userId, file));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * userId is the id of the user who creates the model. The key loses its spaces and must be
     * unused for the model type.
     */
    @Override
    public ModelRepresentation createModel(String userId, ModelRepresentation model) {
        // A missing type defaults to a BPMN process model, and that type is then used for the key
        // check.
        if (model.getModelType() == null) {
            model.setModelType(AbstractModel.MODEL_TYPE_BPMN);
        }
        // Blank keys, null included, pass through unchanged; others lose every space, so "order
        // process" becomes "orderprocess".
        model.setKey(StringUtils.isBlank(model.getKey()) ? model.getKey() : model.getKey().replaceAll(" ", ""));
        // With no model given, the key is checked against the existing models of this type.
        ModelKeyRepresentation keyInfo = modelService.validateModelKey(null, model.getModelType(), model.getKey());
        if (keyInfo.isKeyAlreadyExists()) {
            throw new BadRequestException("Provided model key already exists: " + model.getKey());
        }
        String json = modelService.createModelJson(model);
        // The creating user is built from the id alone through ModelerSupport.user.
        Model newModel = modelService.createModel(model, json, ModelerSupport.user(userId));
        // Runs only after the model is stored, so it gets the generated id.
        modelStatusService.saveModelInitStatus(newModel.getId());
        return new ModelRepresentation(newModel);
    }

    /**
     * A copy of the model under the given name, key and description; a process keeps its diagram
     * with the new process id.
     */
    @Override
    public ModelRepresentation duplicateModel(String modelId, ModelRepresentation model, User currentUser) {
        Model original = modelService.getModel(modelId);
        // The copy always keeps the original's type, whatever type the caller sent.
        model.setModelType(original.getModelType());
        model.setKey(StringUtils.isBlank(model.getKey()) ? model.getKey() : model.getKey().replaceAll(" ", ""));
        ModelKeyRepresentation keyInfo = modelService.validateModelKey(null, model.getModelType(), model.getKey());
        if (keyInfo.isKeyAlreadyExists()) {
            throw new BadRequestException("Provided model key already exists: " + model.getKey());
        }
        String json = original.getModelEditorJson();
        // Only BPMN editor JSON is rewritten; JSON of other types is copied unchanged.
        if (json != null && original.getModelType() == AbstractModel.MODEL_TYPE_BPMN) {
            try {
                JsonNode editorNode = objectMapper.readTree(json);
                // If the JSON has no properties object, the JSON is copied without the new process
                // id, name and documentation.
                ObjectNode properties = (ObjectNode) editorNode.get("properties");
                if (properties != null) {
                    // The process id follows the new key, so the copy does not keep the original's
                    // process id.
                    properties.put("process_id", model.getKey());
                    properties.put("name", model.getName());
                    properties.put("documentation", model.getDescription());
                }
                json = editorNode.toString();
            } catch (IOException e) {
                throw new BadRequestException("Could not read the model JSON of " + modelId);
            }
        }
        // When the original has no editor JSON, fresh JSON is built for the copy as in
        // createModel.
        Model newModel = modelService.createModel(model, json == null ? modelService.createModelJson(model) : json, currentUser);
        // The thumbnail is set after createModel has stored the model, so it needs the extra save
        // below.
        newModel.setThumbnail(original.getThumbnail());
        modelService.saveModel(newModel);
        // Runs after the second save, so the status is recorded only for a fully stored copy.
        modelStatusService.saveModelInitStatus(newModel.getId());
        return new ModelRepresentation(newModel);
    }
}
