/*
 * Exposes decision table (DMN) model operations over REST under /define/v1. Reading and saving
 * decision tables, XML download, historic download, upload and deployment are delegated to
 * ModelDmnService. The filtered model list comes straight from Flowable's decision table service.
 * Downloads return XML bytes with an application/xml content type, or an empty 500 response when
 * the service throws. Uploads copy Flowable's ModelRepresentation into the local
 * ModelRepresentationView before returning it.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.modeler.ModelDmnService;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableDto;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableSaveDto;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelRepresentationView;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.flowable.ui.modeler.domain.Model;
import org.flowable.ui.common.model.ResultListDataRepresentation;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.service.FlowableDecisionTableService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 规则引擎的设计器操作
 */
@Api(value = "DmnModelController", tags = "规则引擎的设计器操作")
@RestController
@RequestMapping("/define/v1")
public class DmnModelController {
    private static final Logger LOGGER = LoggerFactory.getLogger(DmnModelController.class);

    @Autowired
    protected FlowableDecisionTableService decisionTableService;

    @Autowired
    private ModelDmnService modelDmnService;

    /**
     * The ids are bound from the request body as a JSON array, for example ["t1","t2"], and handed
     * to the service unchanged.
     */
    @ApiOperation(value = "根据决策表对id组获取决策列表")
    @RequestMapping(value = "/dmn-models/list", method = RequestMethod.GET, produces = "application/json")
    public List<DecisionTableDto> getDecisionTables(
            @RequestBody String[] decisionTableIds) {

        return modelDmnService.getDecisionTables(decisionTableIds);
    }

    /**
     * The path id selects the table. Whatever the service returns, including null, is serialized
     * as the JSON response.
     */
    @ApiOperation(value = "获取决策表详细数据")
    @RequestMapping(value = "/dmn-models/{decisionTableId}", method = RequestMethod.GET, produces = "application/json")
    public DecisionTableDto getDecisionTable(@PathVariable("decisionTableId") String decisionTableId) {
        return modelDmnService.getDecisionTable(decisionTableId);
    }

    /**
     * The path id names the table to save, userId comes from the query string and the table
     * content from the JSON body. The service takes them in the order user, table id, content.
     */
    @ApiOperation(value = "保存决策表的数据")
    @RequestMapping(value = "/dmn-models/{decisionTableId}", method = RequestMethod.POST, produces = "application/json")
    public DecisionTableDto saveDecisionTable(@PathVariable("decisionTableId") String decisionTableId, @RequestParam("userId") String userId,
                                              @RequestBody DecisionTableSaveDto decisionTableSaveDto) {
        return modelDmnService.saveDecisionTable(userId, decisionTableId, decisionTableSaveDto);
    }

    /**
     * Overloads the array-based getDecisionTables on the same base path. The optional filter is
     * passed to Flowable unchanged, and the result data is cast to a list of Flowable Model
     * objects.
     */
    @ApiOperation(value = "根据条件获取规则引擎的列表")
    @RequestMapping(value = "/dmn-models", method = RequestMethod.GET, produces = "application/json")
    public List<Model> getDecisionTables(@RequestParam(value = "filter", required = false) String filter) {
        List<cn.syvatec.gtc.workflow.domain.define.Model> modelList = new ArrayList<cn.syvatec.gtc.workflow.domain.define.Model>();
        ResultListDataRepresentation result = decisionTableService.getDecisionTables(filter);
        List<Model> rep = (List<Model>) result.getData();
        modelList = BeanUtil.copyBeanList(rep, cn.syvatec.gtc.workflow.domain.define.Model.class);
        return rep;
    }

    /**
     * Catching Throwable turns any failure into a 500 with no body. The cause is logged at info
     * level together with its stack trace.
     */
    @ApiOperation("规则引擎的下载")
    @RequestMapping(value = "/dmn-models/{modelId}/dmn", method = RequestMethod.GET)
    public ResponseEntity<byte[]> getDmnModelBpmn20Xml(@PathVariable("modelId") String modelId) {
        byte[] bytes = null;
        try {
            bytes = modelDmnService.getDmnModelDmnXml(modelId);
        } catch (Throwable e) {
            LOGGER.info(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return new ResponseEntity<byte[]>(bytes, createXmlHeaders(), HttpStatus.OK);
    }

    /**
     * Only the history id is needed here. The case model history download in the other controller
     * also takes the model id.
     */
    @ApiOperation("历史规则引擎的下载")
    @RequestMapping(value = "/dmn-models/history/{modelHistoryId}/dmn", method = RequestMethod.GET)
    public ResponseEntity<byte[]> getHistoricDmnBpmn20Xml(@PathVariable("modelHistoryId") String modelHistoryId) {
        byte[] bytes = null;
        try {
            bytes = modelDmnService.getHistoricDmnModelDmnXml(modelHistoryId);
        } catch (Throwable e) {
            LOGGER.info(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return new ResponseEntity<byte[]>(bytes, createXmlHeaders(), HttpStatus.OK);
    }

    @ApiOperation("规则引擎的上传")
    @CrossOrigin
    @RequestMapping("/dmn-models/upload")
    @ResponseBody
    public ModelRepresentationView importDmnModel(@RequestParam("userId") String userId, @RequestParam("file") MultipartFile file) {
        ModelRepresentationView model = new ModelRepresentationView();
        ModelRepresentation ModelRepresentation = modelDmnService.importDmnModel(userId, file);
        BeanUtil.copyBean(ModelRepresentation, model);
        return model;
    }

    /**
     * Returns the service's text result for the uploaded file as the response body, unchanged.
     */
    @ApiOperation("规则引擎文件的上传 ie")
    @RequestMapping(value = "/dmn-models/upload/text", method = RequestMethod.POST)
    public String importDmnModelText(@RequestParam("userId") String userId,
                                     @RequestParam("file") MultipartFile file) {
        return modelDmnService.importDmnModelText(userId, file);
    }

    /**
     * Deployment runs on GET and yields an empty 200 when the service returns normally.
     */
    @ApiOperation("规则引擎文件的部署")
    @RequestMapping(value = "/dmn-models/{modelId}/deployment", method = RequestMethod.GET)
    public void deploymentDmn(@PathVariable("modelId") String modelId) {
        modelDmnService.deployDmnModel(modelId);
    }

    /**
     * Creates a new HttpHeaders with an application/xml content type for each download response.
     */
    private HttpHeaders createXmlHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_XML);
        return headers;
    }
}
