/*
 * Handles decision tables through Flowable's decision table service, converting between its
 * representations and this module's DTOs with DecisionTableBulider. XML for export and deployment
 * is built by toXml from the stored editor JSON, going from JSON to a DMN definition and then to
 * XML. Imports and saves run under the given user through ModelerSupport.asUser; imports then pass
 * the new model id to modelStatusService.
 */
package cn.syvatec.gtc.workflow.define.modeler.impl;

import cn.syvatec.gtc.workflow.define.builder.DecisionTableBulider;
import cn.syvatec.gtc.workflow.define.modeler.ModelDmnService;
import cn.syvatec.gtc.workflow.define.service.ModelStatusService;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableDto;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableSaveDto;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.flowable.editor.dmn.converter.DmnJsonConverter;
import org.flowable.dmn.xml.converter.DmnXMLConverter;
import org.flowable.engine.RepositoryService;
import org.flowable.ui.modeler.domain.AbstractModel;
import org.flowable.ui.modeler.domain.Model;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.repository.ModelHistoryRepository;
import org.flowable.ui.modeler.service.FlowableDecisionTableService;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Decision tables (DMN): read, save, their XML, import and deployment. A decision table is
 * deployed as a resource of a deployment ("key.dmn"), which the DMN engine deploys as its child.
 */
@Service
public class ModelDmnServiceImpl implements ModelDmnService {

    /**
     * Both converters are created once per service and reused by every toXml call.
     */
    private final DmnJsonConverter dmnJsonConverter = new DmnJsonConverter();
    private final DmnXMLConverter dmnXmlConverter = new DmnXMLConverter();

    @Autowired
    private FlowableDecisionTableService decisionTableService;
    @Autowired
    private ModelService modelService;
    @Autowired
    private ModelHistoryRepository modelHistoryRepository;
    @Autowired
    private ModelStatusService modelStatusService;
    @Autowired
    private RepositoryService repositoryService;
    @Autowired
    private ObjectMapper objectMapper;

    @Override
    public List<DecisionTableDto> getDecisionTables(String[] decisionTableIds) {
        // The ids go to the modeler as given; each result is mapped to a DecisionTableDto.
        return DecisionTableBulider.buildListByDecisionTableRepresentation(decisionTableService.getDecisionTables(decisionTableIds));
    }

    @Override
    public DecisionTableDto getDecisionTable(String decisionTableId) {
        return DecisionTableBulider.buliderByDecisionTableRepresentation(decisionTableService.getDecisionTable(decisionTableId));
    }

    @Override
    public DecisionTableDto saveDecisionTable(String userId, String decisionTableId, DecisionTableSaveDto decisionTableSaveDto) {
        // The save DTO is converted to the modeler's representation, saved as userId, and the
        // result converted back to a DecisionTableDto.
        return DecisionTableBulider.buliderByDecisionTableRepresentation(ModelerSupport.asUser(userId,
                () -> decisionTableService.saveDecisionTable(decisionTableId, DecisionTableBulider.builderByDecisionTableSaveDto(decisionTableSaveDto))));
    }

    @Override
    public byte[] getDmnModelDmnXml(String modelId) throws IOException {
        return toXml(modelService.getModel(modelId));
    }

    @Override
    public byte[] getHistoricDmnModelDmnXml(String modelHistoryId) throws IOException {
        // Reads the history entry by its own id alone, without the model id the process and case
        // variants take.
        return toXml(modelHistoryRepository.get(modelHistoryId));
    }

    @Override
    public ModelRepresentation importDmnModel(String userId, MultipartFile file) {
        // Import first, then record the status for the new model id; a failed import throws before
        // the status call.
        ModelRepresentation model = ModelerSupport.asUser(userId, () -> decisionTableService.importDecisionTable(null, file));
        modelStatusService.saveModelInitStatus(model.getId());
        return model;
    }

    @Override
    public String importDmnModelText(String userId, MultipartFile file) {
        try {
            return objectMapper.writeValueAsString(importDmnModel(userId, file));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public void deployDmnModel(String modelId) {
        Model model = modelService.getModel(modelId);
        // The resource is named from the model key plus ".dmn", e.g. "risk.dmn" for key "risk".
        try {
            repositoryService.createDeployment().name(model.getName()).key(model.getKey())
                    .addBytes(model.getKey() + ".dmn", toXml(model)).deploy();
        } catch (IOException e) {
            // Turns the checked IOException from toXml into an unchecked one, so a model with
            // unreadable JSON deploys nothing.
            throw new IllegalStateException("Could not read the decision table " + modelId, e);
        }
    }

    /**
     * Parses the editor JSON, builds a DMN definition stamped with the model's id, version and
     * last update, then writes it as XML; malformed JSON surfaces as the IOException.
     */
    private byte[] toXml(AbstractModel model) throws IOException {
        return dmnXmlConverter.convertToXML(dmnJsonConverter.convertToDmn(objectMapper.readTree(model.getModelEditorJson()),
                model.getId(), model.getVersion(), model.getLastUpdated()));
    }

}
