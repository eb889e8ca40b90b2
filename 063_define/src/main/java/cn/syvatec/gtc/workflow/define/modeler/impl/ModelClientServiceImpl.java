/*
 * Wraps Flowable's ModelService for single-model operations. The update and save methods both load
 * the model first, strip spaces from any new key, and check it through checkKey before they write,
 * so a duplicate key fails before any change is stored. getModelJSON builds the structure the
 * editor loads, falling back to a blank canvas. importNewVersion runs under the signed-in user
 * through ModelerSupport.asUser.
 */
package cn.syvatec.gtc.workflow.define.modeler.impl;

import cn.syvatec.gtc.workflow.define.modeler.ModelClientService;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.flowable.idm.api.User;
import org.flowable.ui.common.service.exception.BadRequestException;
import org.flowable.ui.modeler.domain.Model;
import org.flowable.ui.modeler.model.ModelKeyRepresentation;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.util.MultiValueMap;
import org.springframework.web.multipart.MultipartFile;

/**
 * One model of the modeler: read, rename, delete, its editor JSON and saving it.
 */
@Service
public class ModelClientServiceImpl implements ModelClientService {

    @Autowired
    private ModelService modelService;
    @Autowired
    private ObjectMapper objectMapper;

    @Override
    public ModelRepresentation getModel(String modelId) {
        return modelService.getModelRepresentation(modelId);
    }

    @Override
    public byte[] getModelThumbnail(String modelId) {
        return modelService.getModel(modelId).getThumbnail();
    }

    @Override
    public ModelRepresentation updateModel(String modelId, ModelRepresentation updatedModel) {
        Model model = modelService.getModel(modelId);
        // A null key keeps the stored key; otherwise every space is removed, so "leave request"
        // becomes "leaverequest" before the duplicate check.
        String key = updatedModel.getKey() == null ? model.getKey() : updatedModel.getKey().replaceAll(" ", "");
        // Runs before any field is changed, so a BadRequestException leaves the loaded model
        // unsaved.
        checkKey(model, model.getModelType(), key);
        // Name and key fall back to the stored values when null, but description is only
        // overwritten when one is given.
        model.setName(updatedModel.getName() == null ? model.getName() : updatedModel.getName());
        model.setKey(key);
        if (updatedModel.getDescription() != null) {
            model.setDescription(updatedModel.getDescription());
        }
        // The model is changed in memory first; only this call stores the changes.
        modelService.saveModel(model);
        return new ModelRepresentation(model);
    }

    @Override
    public void deleteModel(String modelId) {
        modelService.deleteModel(modelId);
    }

    /**
     * The model's editor JSON under "model" with its id, name, key and description; a new model
     * gets an empty BPMN canvas.
     */
    @Override
    public ObjectNode getModelJSON(String modelId) {
        Model model = modelService.getModel(modelId);
        ObjectNode modelNode = objectMapper.createObjectNode();
        modelNode.put("modelId", model.getId());
        modelNode.put("name", model.getName());
        modelNode.put("key", model.getKey());
        modelNode.put("description", model.getDescription());
        // The date goes in as a POJO so the ObjectMapper's date handling decides how it is
        // written.
        modelNode.putPOJO("lastUpdated", model.getLastUpdated());
        modelNode.put("lastUpdatedBy", model.getLastUpdatedBy());
        ObjectNode editorNode;
        try {
            // Both a null and an empty editor JSON lead to the default canvas; anything else must
            // parse as a JSON object, or the cast fails.
            if (StringUtils.isNotEmpty(model.getModelEditorJson())) {
                editorNode = (ObjectNode) objectMapper.readTree(model.getModelEditorJson());
            } else {
                editorNode = objectMapper.createObjectNode();
                editorNode.put("id", "canvas");
                editorNode.put("resourceId", "canvas");
                editorNode.putObject("stencilset").put("namespace", "http://b3mn.org/stencilset/bpmn2.0#");
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the model JSON of " + modelId, e);
        }
        // Set after either branch, so stored JSON always leaves here marked as a "model".
        editorNode.put("modelType", "model");
        modelNode.set("model", editorNode);
        return modelNode;
    }

    /**
     * values: json_xml (editor JSON), name, key, description, newversion ("true" keeps the old
     * version in the history) and comment.
     */
    @Override
    public ModelRepresentation saveModel(String modelId, MultiValueMap<String, String> values, User currentUser) {
        Model model = modelService.getModel(modelId);
        String name = values.getFirst("name") == null ? model.getName() : values.getFirst("name");
        // Same rule as updateModel: a missing value keeps the stored name or key, and a given key
        // loses its spaces.
        String key = values.getFirst("key") == null ? model.getKey() : values.getFirst("key").replaceAll(" ", "");
        // Unlike name and key, a missing description is passed on as null instead of keeping the
        // stored one.
        String description = values.getFirst("description");
        String json = values.getFirst("json_xml");
        // parseBoolean is true only for "true", ignoring case; null, "yes" or "1" all give false.
        boolean newVersion = Boolean.parseBoolean(values.getFirst("newversion"));
        checkKey(model, model.getModelType(), key);
        // Must follow checkKey, so a duplicate key never reaches the save.
        Model saved = modelService.saveModel(modelId, name, key, description, json, newVersion, values.getFirst("comment"), currentUser);
        return new ModelRepresentation(saved);
    }

    @Override
    public ModelRepresentation importNewVersion(String modelId, MultipartFile file) {
        // the modeler records the signed-in user as the one who updated the model
        return ModelerSupport.asUser(SecurityContextHolder.getContext().getAuthentication().getName(), () -> {
            try {
                return modelService.importNewVersion(modelId, file.getOriginalFilename(), file.getInputStream());
            } catch (IOException e) {
                // The IOException is not passed on; callers see only this message.
                throw new BadRequestException("Could not read the uploaded file");
            }
        });
    }

    /**
     * The model itself is passed in, so checkKey is expected not to report the model's own key as
     * a clash.
     */
    private void checkKey(Model model, Integer modelType, String key) {
        ModelKeyRepresentation keyInfo = modelService.validateModelKey(model, modelType, key);
        if (keyInfo.isKeyAlreadyExists()) {
            throw new BadRequestException("Model key already exists: " + key);
        }
    }
}
