/*
 * Returns a model's BPMN 2.0 document as bytes, either the current one or one from a named history
 * entry.
 */
package cn.syvatec.gtc.workflow.define.modeler;

import java.io.IOException;

public interface ModelBpmnService {

    byte[] getProcessModelBpmn20Byte(String modelId) throws IOException;

    byte[] getHistoricProcessModelBpmn20Byte(String modelId, String historyId) throws IOException;
}
