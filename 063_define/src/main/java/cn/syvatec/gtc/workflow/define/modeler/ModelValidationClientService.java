/*
 * Validates a model given as a Jackson JSON tree and returns Flowable validation errors.
 */
package cn.syvatec.gtc.workflow.define.modeler;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.flowable.validation.ValidationError;

public interface ModelValidationClientService {
      List<ValidationError> validate(JsonNode modelNode);
}
