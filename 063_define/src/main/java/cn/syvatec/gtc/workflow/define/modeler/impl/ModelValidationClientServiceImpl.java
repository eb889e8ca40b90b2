/*
 * Checks the editor JSON of a model. Only JSON whose stencil set namespace ends with "bpmn2.0#" is
 * converted to a BpmnModel and checked by Flowable's default process validator. Any other input,
 * including null or JSON without a namespace, returns an empty list.
 */
package cn.syvatec.gtc.workflow.define.modeler.impl;

import cn.syvatec.gtc.workflow.define.modeler.ModelValidationClientService;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;
import java.util.List;

import org.flowable.bpmn.model.BpmnModel;
import org.flowable.editor.language.json.converter.BpmnJsonConverter;
import org.flowable.validation.ProcessValidator;
import org.flowable.validation.ProcessValidatorFactory;
import org.flowable.validation.ValidationError;
import org.springframework.stereotype.Service;

/**
 * Validates the editor JSON of a process model with the engine's default process validator; other
 * model kinds give no errors.
 */
@Service
public class ModelValidationClientServiceImpl implements ModelValidationClientService {

    private final BpmnJsonConverter bpmnJsonConverter = new BpmnJsonConverter();

    @Override
    public List<ValidationError> validate(JsonNode modelNode) {
        // Each step is null-guarded, so a missing node at any level leads to the empty list
        // instead of an exception.
        JsonNode stencilset = modelNode == null ? null : modelNode.get("stencilset");
        JsonNode namespace = stencilset == null ? null : stencilset.get("namespace");
        if (namespace == null || !namespace.asText().endsWith("bpmn2.0#")) {
            return Collections.emptyList();
        }
        BpmnModel bpmnModel = bpmnJsonConverter.convertToBpmnModel(modelNode);
        // A new default validator is built on each call; only the converter is kept as a field.
        ProcessValidator validator = new ProcessValidatorFactory().createDefaultProcessValidator();
        return validator.validate(bpmnModel);
    }
}
