/*
 * OpenFeign client for the general model endpoints under /define/v1/models of bpm-define, covering
 * creation, copy, update, deletion, history, JSON and XML export, thumbnails, imports and
 * validation. Most writes carry the acting user as a userId query parameter, with the model in the
 * JSON body. executeProcessModelHistoryAction instead puts userId in the path, and
 * importNewVersion, updateModel and deleteModel send none. Byte exports return ResponseEntity so
 * callers keep the status and headers.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.workflow.domain.common.BaseRestActionRepresentation;
import cn.syvatec.gtc.workflow.domain.common.MultipartDto;
import cn.syvatec.gtc.workflow.domain.common.ResultListData;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelInformationView;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelRepresentationView;
import cn.syvatec.gtc.workflow.domain.define.rest.ReviveModelResultRepresentationView;
import cn.syvatec.gtc.workflow.domain.define.rest.ValidationErrorView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Feign client of bpm-define (ModelerController).
 */
@FeignClient(name = "bpm-define", contextId = "modelerClient")
public interface ModelerClient {

    /**
     * Creates a model from the given view, with userId in the query string and the reply decoded
     * back into a view.
     */
    @RequestMapping(value = "/define/v1/models", method = RequestMethod.POST, produces = "application/json")
    ModelRepresentationView createModel(@RequestParam("userId") String userId, @RequestBody ModelRepresentationView modelRepresentationView);

    @RequestMapping(value = "/define/v1/models/{modelId}", method = RequestMethod.DELETE)
    void deleteModel(@PathVariable("modelId") String modelId);

    /**
     * The source model id goes in the path, the view as the JSON body and userId as a query
     * parameter.
     */
    @RequestMapping(value = "/define/v1/models/{modelId}/duplicates", method = RequestMethod.POST, produces = "application/json")
    ModelRepresentationView duplicateModel(@PathVariable("modelId") String modelId, @RequestParam("userId") String userId, @RequestBody ModelRepresentationView modelRepresentationView);

    /**
     * All three ids are path segments, in the order modelId, modelHistoryId, userId, and the
     * action is sent as the JSON body.
     */
    @RequestMapping(value = "/define/v1/models/{modelId}/history/{modelHistoryId}/{userId}", method = RequestMethod.POST, produces = "application/json")
    ReviveModelResultRepresentationView executeProcessModelHistoryAction(@PathVariable("modelId") String modelId, @PathVariable("modelHistoryId") String modelHistoryId, @PathVariable("userId") String userId, @RequestBody(required = true) BaseRestActionRepresentation action);

    @RequestMapping(value = "/define/v1/models/{processModelId}/history/{processModelHistoryId}/bpmn20", method = RequestMethod.GET)
    ResponseEntity<byte[]> getHistoricProcessModelBpmn20Xml(@PathVariable("processModelId") String processModelId, @PathVariable("processModelHistoryId") String processModelHistoryId);

    @RequestMapping(value = "/define/v1/models/{modelId}", method = RequestMethod.GET, produces = "application/json")
    ModelRepresentationView getModel(@PathVariable("modelId") String modelId);

    /**
     * includeLatestVersion is optional and left out of the query when null. The result comes back
     * as a ResultListData wrapper rather than a plain list.
     */
    @RequestMapping(value = "/define/v1/models/{modelId}/history", method = RequestMethod.GET, produces = "application/json")
    ResultListData getModelHistoryCollection(@PathVariable("modelId") String modelId, @RequestParam(value = "includeLatestVersion", required = false) Boolean includeLatestVersion);

    /**
     * The model JSON is decoded into a Jackson tree rather than a typed object, so callers read
     * its fields by name.
     */
    @RequestMapping(value = "/define/v1/models/{modelId}/json", method = RequestMethod.GET, produces = "application/json")
    ObjectNode getModelJSON(@PathVariable("modelId") String modelId);

    @RequestMapping(value = "/define/v1/models/{modelId}/parent-relations", method = RequestMethod.GET, produces = "application/json")
    List<ModelInformationView> getModelRelations(@PathVariable("modelId") String modelId);

    /**
     * The produces value is sent as the Accept header, asking for PNG bytes.
     */
    @RequestMapping(value = "/define/v1/models/{modelId}/thumbnail", method = RequestMethod.GET, produces = "image/png")
    ResponseEntity<byte[]> getModelThumbnail(@PathVariable("modelId") String modelId);

    @RequestMapping(value = "/define/v1/models/{processModelId}/bpmn20", method = RequestMethod.GET)
    ResponseEntity<byte[]> getProcessModelBpmn20Xml(@PathVariable("processModelId") String processModelId);

    @RequestMapping(value = "/define/v1/models/{modelId}/history/{modelHistoryId}", method = RequestMethod.GET, produces = "application/json")
    ModelRepresentationView getProcessModelHistory(@PathVariable("modelId") String modelId, @PathVariable("modelHistoryId") String modelHistoryId);

    /**
     * The file goes as the multipart part named file, and no user id is sent.
     */
    @RequestMapping(value = "/define/v1/models/{modelId}/newversion", method = RequestMethod.POST, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ModelRepresentationView importNewVersion(@PathVariable("modelId") String modelId, @RequestPart("file") MultipartFile file);

    @PostMapping(value = "/define/v1/models/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ModelRepresentationView importProcessModel(@RequestParam("userId") String userId, @RequestPart("file") MultipartFile file);

    /**
     * Unlike the multipart uploads around it, this sends a MultipartDto as the JSON request body.
     */
    @PostMapping(value = "/define/v1/models/upload/convent")
    ModelRepresentationView importProcessModelConvent(@RequestBody MultipartDto multipartDto);

    @PostMapping(value = "/define/v1/models/upload/text", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    String importProcessModelText(@RequestParam("userId") String userId, @RequestPart("file") MultipartFile file);

    /**
     * The model content travels as a multi-value map in the body, with userId as a query
     * parameter. How the map is serialized depends on the encoder configured for this client.
     */
    @RequestMapping(value = "/define/v1/models/{modelId}/json", method = RequestMethod.POST)
    ModelRepresentationView saveModel(@PathVariable("modelId") String modelId, @RequestBody MultiValueMap<String, String> values, @RequestParam("userId") String userId);

    @RequestMapping(value = "/define/v1/models/{modelId}", method = RequestMethod.PUT)
    ModelRepresentationView updateModel(@PathVariable("modelId") String modelId, @RequestBody ModelRepresentationView updatedModel);

    /**
     * consumes sets the request Content-Type to JSON, and the reply is decoded as a list of
     * ValidationErrorView.
     */
    @RequestMapping(value = "/define/v1/models/validate", method = RequestMethod.POST, consumes = "application/json")
    List<ValidationErrorView> validate(@RequestBody JsonNode body);
}
