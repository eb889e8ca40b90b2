/*
 * Exposes case (CMMN) model operations over REST under /define/v1. Listing comes from Flowable's
 * case model service and is copied into CaseModel beans. Download, historic download, upload and
 * deployment are delegated to ModelCmmnService. Downloads return the raw XML bytes with an
 * application/xml content type, or log the failure and return an empty 500 response when the
 * service throws. Uploads copy the Flowable ModelRepresentation into the local
 * ModelRepresentationView, so callers receive that view type instead.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.modeler.ModelCmmnService;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelRepresentationView;
import cn.syvatec.gtc.workflow.domain.rso.CaseModel;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.flowable.ui.common.model.ResultListDataRepresentation;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.model.casemodel.CaseRepresentation;
import org.flowable.ui.modeler.service.FlowableCaseModelService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 服务编排的设计器操作
 */

@Api(value = "CmmnModelController", tags = "服务编排的设计器操作")
@RestController
@RequestMapping("/define/v1")
public class CmmnModelController {
    private static final Logger LOGGER = LoggerFactory.getLogger(CmmnModelController.class);

    @Autowired
    protected FlowableCaseModelService caseService;

    @Autowired
    private ModelCmmnService modelCmmnService;
    
    /**
     * Lists case models even though the method is named after decision tables. Both filter and
     * excludeId are optional and passed through unchanged. The result data is cast to a
     * CaseRepresentation list and copied field by field into CaseModel beans.
     */
    @ApiOperation(value = "根据条件获取case的列表")
    @RequestMapping(value = "/case-models", method = RequestMethod.GET, produces = "application/json")
    
    public List<CaseModel> getDecisionTables(
            @RequestParam(value = "filter", required = false) String filter,
            @RequestParam(value = "excludeId", required = false) String excludeId) {
        List<CaseModel> rep = new ArrayList<CaseModel>();
        ResultListDataRepresentation result = caseService.getCases(filter, excludeId);
        List<CaseRepresentation> CaseRepList= (List<CaseRepresentation>) result.getData();
        rep = BeanUtil.copyBeanList(CaseRepList, CaseModel.class);
        return rep;
    }
    /**
     * Catching Throwable turns any failure from the service, errors included, into a 500 response
     * with no body. The cause appears only in the error log.
     */
    @ApiOperation("服务模型的下载")
    @RequestMapping(value = "/case-models/{modelId}/cmmn", method = RequestMethod.GET)
    public ResponseEntity<byte[]> getProcessModelBpmn20Xml(@PathVariable("modelId") String modelId) {
        byte[] bytes = null;
        try {
            bytes = modelCmmnService.getCaseModelCmmnXml(modelId);
        } catch (Throwable e) {
            LOGGER.error(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return new ResponseEntity<byte[]>(bytes, createXmlHeaders(), HttpStatus.OK);
    }

    /**
     * Both ids go to the service, which picks the stored revision. Failures are handled as in the
     * current-version download: logged, then an empty 500.
     */
    @ApiOperation("历史服务模型的下载")
    @RequestMapping(value = "/case-models/{modelId}/history/{modelHistoryId}/cmmn", method = RequestMethod.GET)
    public ResponseEntity<byte[]> getHistoricProcessModelBpmn20Xml(
            @PathVariable("modelId") String modelId,
            @PathVariable("modelHistoryId") String modelHistoryId) {

        byte[] bytes = null;
        try {
            bytes = modelCmmnService.getHistoricCaseModelCmmnXml(modelId, modelHistoryId);
        } catch (Throwable e) {
            LOGGER.error(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return new ResponseEntity<byte[]>(bytes, createXmlHeaders(), HttpStatus.OK);
    }

    @ApiOperation("服务模型的上传")
    @CrossOrigin
    @RequestMapping("/case-models/upload")
    @ResponseBody
    public ModelRepresentationView importCaseModel(@RequestParam("userId") String userId, @RequestParam("file") MultipartFile file) {
        ModelRepresentationView model = new ModelRepresentationView();
        ModelRepresentation ModelRepresentation = modelCmmnService.importCaseModel(userId, file);
        BeanUtil.copyBean(ModelRepresentation, model);
        return model;
    }

    /**
     * Returns the service's text result for the uploaded file directly as the response body, with
     * no view copying.
     */
    @ApiOperation("服务模型文件的上传 ie")
    @RequestMapping(value = "/case-models/upload/text", method = RequestMethod.POST)
    public String importCaseModelText(@RequestParam("userId") String userId,
                                      @RequestParam("file") MultipartFile file) {
        return modelCmmnService.importCaseModelText(userId, file);
    }

    /**
     * Deploys the stored model on a GET request and returns an empty 200 when the service
     * completes normally. Service exceptions are not caught here.
     */
    @ApiOperation("CMMN文件的部署")
    @RequestMapping(value = "/case-models/{modelId}/deployment", method = RequestMethod.GET)
    public void deploymentCmmn(@PathVariable("modelId") String modelId) {
        modelCmmnService.deployCmmmnModel(modelId);
    }

    /**
     * Builds new headers for each response, marking the body as application/xml. Both download
     * endpoints share it.
     */
    private HttpHeaders createXmlHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_XML);
        return headers;
    }
}
