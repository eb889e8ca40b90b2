/*
 * Declares three model operations: exporting a model by id as BPMN 2.0 XML into an HTTP response,
 * importing an uploaded multipart file into a Flowable ModelRepresentation, and deploying a model
 * by id.
 */
package cn.syvatec.gtc.workflow.define.service;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.flowable.ui.modeler.model.ModelRepresentation;
import org.springframework.web.multipart.MultipartFile;

public interface ModelCenterService {

    void exportModelBpmn20Xml(HttpServletResponse response, String modelId) throws IOException;

    ModelRepresentation importModelBpmn20Xml(HttpServletRequest httpServletRequest, MultipartFile file);

    void deployModel(String modelId) throws Exception;
}
