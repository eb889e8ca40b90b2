/*
 * OpenFeign client for the decision-table (DMN) model endpoints of bpm-define, covering
 * deployment, single and bulk lookup, listing, XML export, upload and saving. Each method maps to
 * one request, and the names in its annotations must match the server's parameters. Two methods
 * share the name getDecisionTables and are told apart only by their parameter types, so the
 * argument a caller passes picks the request.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableDto;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableSaveDto;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelRepresentationView;
import java.util.List;
import cn.syvatec.gtc.workflow.domain.define.Model;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Feign client of bpm-define (DmnModelController).
 */
@FeignClient(name = "bpm-define", contextId = "dmnModelClient")
public interface DmnModelClient {

    @RequestMapping(value = "/define/v1/dmn-models/{modelId}/deployment", method = RequestMethod.GET)
    void deploymentDmn(@PathVariable("modelId") String modelId);

    @RequestMapping(value = "/define/v1/dmn-models/{decisionTableId}", method = RequestMethod.GET, produces = "application/json")
    DecisionTableDto getDecisionTable(@PathVariable("decisionTableId") String decisionTableId);

    /**
     * The ids travel as the request body, a JSON array, not as query or path parameters.
     */
    @RequestMapping(value = "/define/v1/dmn-models/list", method = RequestMethod.GET, produces = "application/json")
    List<DecisionTableDto> getDecisionTables(@RequestBody String[] decisionTableIds);

    /**
     * filter is optional, and a null value leaves the parameter out of the query string.
     */
    @RequestMapping(value = "/define/v1/dmn-models", method = RequestMethod.GET, produces = "application/json")
    List<Model> getDecisionTables(@RequestParam(value = "filter", required = false) String filter);

    @RequestMapping(value = "/define/v1/dmn-models/{modelId}/dmn", method = RequestMethod.GET)
    ResponseEntity<byte[]> getDmnModelBpmn20Xml(@PathVariable("modelId") String modelId);

    /**
     * Unlike the current-model export above, the historic export is addressed by history id alone,
     * with no model id in the path.
     */
    @RequestMapping(value = "/define/v1/dmn-models/history/{modelHistoryId}/dmn", method = RequestMethod.GET)
    ResponseEntity<byte[]> getHistoricDmnBpmn20Xml(@PathVariable("modelHistoryId") String modelHistoryId);

    @RequestMapping(value = "/define/v1/dmn-models/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ModelRepresentationView importDmnModel(@RequestParam("userId") String userId, @RequestPart("file") MultipartFile file);

    @RequestMapping(value = "/define/v1/dmn-models/upload/text", method = RequestMethod.POST, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    String importDmnModelText(@RequestParam("userId") String userId, @RequestPart("file") MultipartFile file);

    /**
     * The table id goes in the path, the saving user in the query and the content in the JSON
     * body, and the reply is decoded into a DecisionTableDto.
     */
    @RequestMapping(value = "/define/v1/dmn-models/{decisionTableId}", method = RequestMethod.POST, produces = "application/json")
    DecisionTableDto saveDecisionTable(@PathVariable("decisionTableId") String decisionTableId, @RequestParam("userId") String userId, @RequestBody DecisionTableSaveDto decisionTableSaveDto);
}
