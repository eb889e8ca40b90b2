/*
 * Declarative HTTP client for the case-model endpoints under /define/v1/case-models of the service
 * registered as bpm-define. Spring Cloud OpenFeign implements it at runtime. Path variables, query
 * parameters and parts are bound by the names in the annotations, so those names must match the
 * server exactly. The contextId keeps this client's bean apart from the other clients that target
 * the same service name.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.workflow.domain.define.rest.ModelRepresentationView;
import cn.syvatec.gtc.workflow.domain.rso.CaseModel;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Feign client of bpm-define (CmmnModelController).
 */
@FeignClient(name = "bpm-define", contextId = "cmmnModelClient")
public interface CmmnModelClient {

    /**
     * Deployment is requested with a GET, and the void return means any reply body is discarded.
     */
    @RequestMapping(value = "/define/v1/case-models/{modelId}/deployment", method = RequestMethod.GET)
    void deploymentCmmn(@PathVariable("modelId") String modelId);

    @RequestMapping(value = "/define/v1/case-models", method = RequestMethod.GET, produces = "application/json")
    List<CaseModel> getDecisionTables(@RequestParam(value = "filter", required = false) String filter, @RequestParam(value = "excludeId", required = false) String excludeId);

    /**
     * Returns the raw CMMN bytes of one history entry together with the response status and
     * headers, so callers can forward content type or filename.
     */
    @RequestMapping(value = "/define/v1/case-models/{modelId}/history/{modelHistoryId}/cmmn", method = RequestMethod.GET)
    ResponseEntity<byte[]> getHistoricProcessModelBpmn20Xml(@PathVariable("modelId") String modelId, @PathVariable("modelHistoryId") String modelHistoryId);

    @RequestMapping(value = "/define/v1/case-models/{modelId}/cmmn", method = RequestMethod.GET)
    ResponseEntity<byte[]> getProcessModelBpmn20Xml(@PathVariable("modelId") String modelId);

    /**
     * Both upload methods send the file as the multipart part named file and userId as a query
     * parameter. This one decodes the reply into a view object, while the next returns it as plain
     * text.
     */
    @RequestMapping(value = "/define/v1/case-models/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ModelRepresentationView importCaseModel(@RequestParam("userId") String userId, @RequestPart("file") MultipartFile file);

    @RequestMapping(value = "/define/v1/case-models/upload/text", method = RequestMethod.POST, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    String importCaseModelText(@RequestParam("userId") String userId, @RequestPart("file") MultipartFile file);
}
