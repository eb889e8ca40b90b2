/*
 * Exports case models as CMMN XML, imports them, and deploys them. Imports run under the given
 * user through ModelerSupport.asUser and then pass the new model id to modelStatusService.
 * Deployment goes through the process engine's RepositoryService, with the XML added under the
 * model key.
 */
package cn.syvatec.gtc.workflow.define.modeler.impl;

import cn.syvatec.gtc.workflow.define.modeler.ModelCmmnService;
import cn.syvatec.gtc.workflow.define.service.ModelStatusService;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.flowable.engine.RepositoryService;
import org.flowable.ui.modeler.domain.Model;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.service.FlowableModelQueryService;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Case (CMMN) models: their XML, import and deployment. A case model is deployed as a resource
 * of a deployment ("key.cmmn"), which the CMMN engine deploys as its child.
 */
@Service
public class ModelCmmnServiceImpl implements ModelCmmnService {

    @Autowired
    private ModelService modelService;
    @Autowired
    private FlowableModelQueryService modelQueryService;
    @Autowired
    private ModelStatusService modelStatusService;
    @Autowired
    private RepositoryService repositoryService;
    @Autowired
    private ObjectMapper objectMapper;

    @Override
    public byte[] getCaseModelCmmnXml(String modelId) {
        return modelService.getCmmnXML(modelService.getModel(modelId));
    }

    @Override
    public byte[] getHistoricCaseModelCmmnXml(String modelId, String modelHistoryId) {
        return modelService.getCmmnXML(modelService.getModelHistory(modelId, modelHistoryId));
    }

    @Override
    public ModelRepresentation importCaseModel(String userId, MultipartFile file) {
        // The modeler import runs as userId, so the new model is recorded under that user.
        ModelRepresentation model = ModelerSupport.asUser(userId, () -> modelQueryService.importCaseModel(null, file));
        // Only reached when the import returns a model; a failed import throws and records no
        // status.
        modelStatusService.saveModelInitStatus(model.getId());
        return model;
    }

    @Override
    public String importCaseModelText(String userId, MultipartFile file) {
        try {
            // Reuses importCaseModel, so the text variant also records the status before it
            // serializes the result.
            return objectMapper.writeValueAsString(importCaseModel(userId, file));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public void deployCmmmnModel(String modelId) {
        Model model = modelService.getModel(modelId);
        // The deployment takes its name and key from the model, and the resource name adds
        // ".cmmn", so key "claim" deploys "claim.cmmn".
        repositoryService.createDeployment().name(model.getName()).key(model.getKey())
                .addBytes(model.getKey() + ".cmmn", modelService.getCmmnXML(model)).deploy();
    }
}
