/*
 * Looks up either the current model or one of its history entries through Flowable's ModelService,
 * converts it to a BpmnModel, and serializes that to BPMN XML bytes. Both public methods go
 * through toXml, so current and historic exports share one conversion path.
 */
package cn.syvatec.gtc.workflow.define.modeler.impl;

import cn.syvatec.gtc.workflow.define.modeler.ModelBpmnService;

import org.flowable.ui.modeler.domain.AbstractModel;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The BPMN 2.0 XML of a process model or of one of its earlier versions.
 */
@Service
public class ModelBpmnServiceImpl implements ModelBpmnService {

    @Autowired
    private ModelService modelService;

    @Override
    public byte[] getProcessModelBpmn20Byte(String modelId) {
        return toXml(modelService.getModel(modelId));
    }

    @Override
    public byte[] getHistoricProcessModelBpmn20Byte(String modelId, String historyId) {
        return toXml(modelService.getModelHistory(modelId, historyId));
    }

    /**
     * Works for both a Model and a ModelHistory because both are AbstractModel.
     */
    private byte[] toXml(AbstractModel model) {
        return modelService.getBpmnXML(modelService.getBpmnModel(model));
    }
}
