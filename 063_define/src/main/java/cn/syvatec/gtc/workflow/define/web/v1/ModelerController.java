/*
 * Exposes the workflow model designer over REST under /define/v1: current and historical BPMN XML
 * download, thumbnails, model CRUD, JSON save, version import, history actions, parent relations,
 * uploads, creation, validation and duplication. Each handler does the same three steps. It
 * converts the request into the Flowable modeler type, calls one of the injected client services,
 * then uses BeanUtil to copy the Flowable result into one of the project's own view classes, so
 * callers never receive Flowable classes. Where a user is needed, only the request's user id is
 * wrapped in a bare UserEntityImpl. Only the three byte-returning endpoints catch failures
 * themselves; all other handlers let exceptions reach Spring's error handling.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.modeler.ModelBpmnService;
import cn.syvatec.gtc.workflow.define.modeler.ModelClientService;
import cn.syvatec.gtc.workflow.define.modeler.ModelHistoryClientService;
import cn.syvatec.gtc.workflow.define.modeler.ModelRelationClientService;
import cn.syvatec.gtc.workflow.define.modeler.ModelValidationClientService;
import cn.syvatec.gtc.workflow.define.modeler.ModelsClientService;
import cn.syvatec.gtc.workflow.domain.common.BaseRestActionRepresentation;
import cn.syvatec.gtc.workflow.domain.common.MultipartDto;
import cn.syvatec.gtc.workflow.domain.common.ResultListData;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelInformationView;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelRepresentationView;
import cn.syvatec.gtc.workflow.domain.define.rest.ReviveModelResultRepresentationView;
import cn.syvatec.gtc.workflow.domain.define.rest.ValidationErrorView;
import cn.syvatec.gtc.workflow.utils.BeanUtil;
import cn.syvatec.gtc.workflow.utils.ConventMultipartFile;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.flowable.ui.modeler.domain.ModelInformation;
import org.flowable.ui.common.model.ResultListDataRepresentation;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.model.ReviveModelResultRepresentation;
import org.flowable.ui.modeler.service.FlowableModelQueryService;
import org.flowable.idm.api.User;
import org.flowable.idm.engine.impl.persistence.entity.UserEntityImpl;
import org.flowable.validation.ValidationError;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(value = "ModelerController", tags = {"设计器相关的类"})
@RestController
@RequestMapping("/define/v1")
public class ModelerController {

    // Used only by the byte-returning download and thumbnail handlers, to record a failure before
    // they answer with 500.
    private static final Logger LOGGER = LoggerFactory.getLogger(ModelerController.class);

    @Autowired
    private ModelClientService modelClientService;

    @Autowired
    private ModelRelationClientService modelRelationClientService;

    @Autowired
    private ModelsClientService modelsClientService;

    @Autowired
    private ModelValidationClientService modelValidationClientService;

    @Autowired
    private ModelHistoryClientService modelHistoryClientService;

    @Autowired
    protected FlowableModelQueryService modelQueryService;

    // Supplies the raw BPMN 2.0 XML bytes for both the current and the historical download
    // endpoints.
    @Autowired
    protected ModelBpmnService modelBpmnService;

    @ApiOperation(value = "模型的下载")
    @RequestMapping(value = "/models/{processModelId}/bpmn20", method = RequestMethod.GET)
    public ResponseEntity<byte[]> getProcessModelBpmn20Xml(@PathVariable("processModelId") String processModelId) {
        // Stays null unless the service call returns; the failure branch returns before this value
        // is used.
        byte[] result = null;
        try {
            //调用下载的相关接口
            result = modelBpmnService.getProcessModelBpmn20Byte(processModelId);
        } catch (Throwable e) {
            // Catching Throwable means Errors as well as exceptions are logged with their stack
            // trace and turned into a response here, instead of propagating.
            LOGGER.error(e.getMessage(), e);
            // The failure response carries only the 500 status, with no body and no content-type
            // header.
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        // On success the bytes are labelled application/xml through createXmlHeaders, so clients
        // handle them as an XML document.
        return new ResponseEntity<byte[]>(result, createXmlHeaders(), HttpStatus.OK);
    }

    @ApiOperation(value = "历史的模型的下载")
    @RequestMapping(value = "/models/{processModelId}/history/{processModelHistoryId}/bpmn20", method = RequestMethod.GET)
    public ResponseEntity<byte[]> getHistoricProcessModelBpmn20Xml(@PathVariable("processModelId") String processModelId,
                                                                   @PathVariable("processModelHistoryId") String processModelHistoryId) {
        // Same flow as the current-model download, but both ids go to the service so it can find
        // the history entry under its model.
        byte[] result = null;
        try {
            //调用下载的相关接口
            result = modelBpmnService.getHistoricProcessModelBpmn20Byte(processModelId, processModelHistoryId);
        } catch (Throwable e) {
            LOGGER.error(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return new ResponseEntity<byte[]>(result, createXmlHeaders(), HttpStatus.OK);
    }

    @ApiOperation(value = "模型的基础信息")
    @RequestMapping(value = "/models/{modelId}", method = RequestMethod.GET, produces = "application/json")
    public ModelRepresentationView getModel(@PathVariable("modelId") String modelId) {
        ModelRepresentationView modelRepresentationView = new ModelRepresentationView();
        // The Flowable ModelRepresentation is fetched, then its properties are copied onto the
        // empty view created just above, which is what the client receives.
        ModelRepresentation modelRepresentation = modelClientService.getModel(modelId);
        //转换
        BeanUtil.copyBean(modelRepresentation, modelRepresentationView);
        return modelRepresentationView;
    }

    @RequestMapping(value = "/models/{modelId}/thumbnail", method = RequestMethod.GET, produces = "image/png")
    @ApiOperation(value = "模型的省略图")
    public ResponseEntity<byte[]> getModelThumbnail(@PathVariable("modelId") String modelId) {
        // Same catch-and-500 pattern as the BPMN downloads, but successful bytes are labelled
        // image/png.
        byte[] result = null;
        try {
            //调用 根据modelId获取到省略图
            result = modelClientService.getModelThumbnail(modelId);
        } catch (Throwable e) {
            LOGGER.error(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return new ResponseEntity<byte[]>(result, createPngHeaders(), HttpStatus.OK);
    }

    @ApiOperation(value = "模型基础信息的更新")
    @RequestMapping(value = "/models/{modelId}", method = RequestMethod.PUT)
    public ModelRepresentationView updateModel(@PathVariable("modelId") String modelId, @RequestBody ModelRepresentationView updatedModel) {
        ModelRepresentationView result = new ModelRepresentationView();
        ModelRepresentation inModel = new ModelRepresentation();
        //转换
        BeanUtil.copyBean(updatedModel, inModel);
        //调用更新接口
        ModelRepresentation modelRepresentation = modelClientService.updateModel(modelId, inModel);
        //转换
        BeanUtil.copyBean(modelRepresentation, result);
        return result;
    }

    // ResponseStatus makes a successful delete answer 200 with an empty body; a failing service
    // call is not caught here.
    @ApiOperation(value = "模型的删除")
    @ResponseStatus(value = HttpStatus.OK)
    @RequestMapping(value = "/models/{modelId}", method = RequestMethod.DELETE)
    public void deleteModel(@PathVariable("modelId") String modelId) {
        //调用删除接口
        modelClientService.deleteModel(modelId);
    }

    @ApiOperation(value = "获取模型的json数据")
    @RequestMapping(value = "/models/{modelId}/json", method = RequestMethod.GET, produces = "application/json")
    public ObjectNode getModelJSON(@PathVariable("modelId") String modelId) {
        //调用获取接口
        return modelClientService.getModelJSON(modelId);
    }

    @ApiOperation(value = "保存模型的json数据")
    @RequestMapping(value = "/models/{modelId}/json", method = RequestMethod.POST)
    public ModelRepresentationView saveModel(@PathVariable("modelId") String modelId, @RequestBody MultiValueMap<String, String> values, @RequestParam("userId") String userId) {
        ModelRepresentationView result = new ModelRepresentationView();
        // The User handed to the service carries only the id from the request; no other user
        // attribute is filled.
        User user = new UserEntityImpl();
        user.setId(userId);
        //调用保存模型的接口
        ModelRepresentation modelRepresentation = modelClientService.saveModel(modelId, values, user);
        //转换
        BeanUtil.copyBean(modelRepresentation, result);
        return result;
    }

    @ApiOperation(value = "模型上传新的版本")
    @RequestMapping(value = "/models/{modelId}/newversion", method = RequestMethod.POST)
    public ModelRepresentationView importNewVersion(@PathVariable("modelId") String modelId, @RequestParam("file") MultipartFile file) {
        ModelRepresentationView result = new ModelRepresentationView();
        //调用上传新版本的接口
        ModelRepresentation modelRepresentation = modelClientService.importNewVersion(modelId, file);
        //转换
        BeanUtil.copyBean(modelRepresentation, result);
        return result;
    }

    @ApiOperation(value = "模型的历史数据")
    @RequestMapping(value = "/models/{modelId}/history", method = RequestMethod.GET, produces = "application/json")
    public ResultListData getModelHistoryCollection(@PathVariable("modelId") String modelId, @RequestParam(value = "includeLatestVersion", required = false) Boolean includeLatestVersion) {
        ResultListData resultListData = new ResultListData();
        ResultListDataRepresentation resultListDataRepresentation = modelHistoryClientService.getModelHistoryCollection(modelId, includeLatestVersion);
        //转换
        resultListData.setData(resultListDataRepresentation.getData());
        return resultListData;
    }

    @ApiOperation(value = "摸个模型的历史版本的基础信息")
    @RequestMapping(value = "/models/{modelId}/history/{modelHistoryId}", method = RequestMethod.GET, produces = "application/json")
    public ModelRepresentationView getProcessModelHistory(@PathVariable("modelId") String modelId, @PathVariable("modelHistoryId") String modelHistoryId) {
        ModelRepresentationView result = new ModelRepresentationView();
        ModelRepresentation modelRepresentation = modelHistoryClientService.getProcessModelHistory(modelId, modelHistoryId);
        //转换
        BeanUtil.copyBean(modelRepresentation, result);
        return result;
    }

    // The user id arrives as a path segment here, unlike the query parameter used by the other
    // user-aware endpoints.
    @ApiOperation(value = "历史的版本的操作(保存，新建，事件)")
    @RequestMapping(value = "/models/{modelId}/history/{modelHistoryId}/{userId}", method = RequestMethod.POST, produces = "application/json")
    public ReviveModelResultRepresentationView executeProcessModelHistoryAction(@PathVariable("modelId") String modelId,
                                                                                @PathVariable("modelHistoryId") String modelHistoryId,
                                                                                @PathVariable("userId") String userId,
                                                                                @RequestBody(required = true) BaseRestActionRepresentation action) {
        ReviveModelResultRepresentationView result = new ReviveModelResultRepresentationView();
        // Written fully qualified because the project's imported BaseRestActionRepresentation has
        // the same simple name; the request's action is copied into this Flowable type.
        org.flowable.ui.common.model.BaseRestActionRepresentation inaction = new org.flowable.ui.common.model.BaseRestActionRepresentation();
        //转换
        BeanUtil.copyBean(action, inaction);
        User user = new UserEntityImpl();
        user.setId(userId);
        //调用相关接口
        ReviveModelResultRepresentation reviveModelResultRepresentation = modelHistoryClientService.executeProcessModelHistoryAction(modelId, modelHistoryId, user, inaction);
        //转换
        BeanUtil.copyBean(reviveModelResultRepresentation, result);
        return result;
    }

    @ApiOperation(value = "查询模版的父辈关联")
    @RequestMapping(value = "/models/{modelId}/parent-relations", method = RequestMethod.GET, produces = "application/json")
    public List<ModelInformationView> getModelRelations(@PathVariable("modelId") String modelId) {
        List<ModelInformationView> resultList = new ArrayList<>();
        //调用查询接口
        List<ModelInformation> modelInformations = modelRelationClientService.getModelRelations(modelId);
        //转换
        resultList = BeanUtil.copyBeanList(modelInformations, ModelInformationView.class);
        return resultList;
    }

    // CrossOrigin lets browser pages from other origins call this upload; the file is read from
    // the multipart part named file.
    @ApiOperation(value = "BPMN的文件的上传")
    @CrossOrigin
    @PostMapping(value = "/models/upload")
    @ResponseBody
    public ModelRepresentationView importProcessModel(@RequestParam("userId") String userId,
                                                 @RequestPart("file") MultipartFile file) {
        ModelRepresentationView model = new ModelRepresentationView();
        //调用文件提交的的接口
        ModelRepresentation ModelRepresentation = modelsClientService.importProcessModel(userId, file);
        //转换
        BeanUtil.copyBean(ModelRepresentation, model);
        return model;
    }

    // JSON alternative to the multipart upload, for clients that send the file content inside a
    // MultipartDto body.
    @PostMapping(value = "/models/upload/convent")
    @ResponseBody
    public ModelRepresentationView importProcessModelConvent(@RequestBody MultipartDto multipartDto) {
        ModelRepresentationView model = new ModelRepresentationView();
        //将传入的数据包装为MultipartFile
        MultipartFile file  = new ConventMultipartFile(multipartDto);
        //调用文件提交的的接口
        ModelRepresentation ModelRepresentation = modelsClientService.importProcessModel(multipartDto.getUploader(), file);
        //转换
        BeanUtil.copyBean(ModelRepresentation, model);
        return model;
    }



    // Takes the same inputs as the multipart upload but returns the String produced by
    // importProcessModelText rather than a model view.
    @ApiOperation(value = "BPMN的文件的上传")
    @PostMapping(value = "/models/upload/text")
    public String importProcessModelText(@RequestParam("userId") String userId,
                                    @RequestPart("file") MultipartFile file) {
        return modelsClientService.importProcessModelText(userId, file);
    }

    @RequestMapping(value = "/models", method = RequestMethod.POST, produces = "application/json")
    @ApiOperation(value = "模版的创建")
    public ModelRepresentationView createModel(@RequestParam("userId") String userId, @RequestBody ModelRepresentationView modelRepresentationView) {
        ModelRepresentationView result = new ModelRepresentationView();
        ModelRepresentation inModel = new ModelRepresentation();
        //转换
        BeanUtil.copyBean(modelRepresentationView, inModel);
        //调用创建模版的接口
        ModelRepresentation modelRepresentation = modelsClientService.createModel(userId, inModel);
        //转换
        BeanUtil.copyBean(modelRepresentation, result);
        return result;
    }

    @ApiOperation(value = "模版的验证")
    @RequestMapping(value = "/models/validate", method = RequestMethod.POST, consumes = "application/json")
    public List<ValidationErrorView> validate(@RequestBody JsonNode body) {
        //调用验证接口
        List<ValidationError> validationErrors = modelValidationClientService.validate(body);
        //转换
        List<ValidationErrorView> resultList = BeanUtil.copyBeanList(validationErrors, ValidationErrorView.class);
        return resultList;
    }

    @ApiOperation(value = "流程模版的复制")
    @RequestMapping(value = "/models/{modelId}/duplicates", method = RequestMethod.POST, produces = "application/json")
    public ModelRepresentationView duplicateModel(@PathVariable("modelId") String modelId, @RequestParam("userId") String userId, @RequestBody ModelRepresentationView modelRepresentationView) {
        ModelRepresentationView result = new ModelRepresentationView();
        ModelRepresentation inModel = new ModelRepresentation();
        //转换
        BeanUtil.copyBean(modelRepresentationView, inModel);
        // As in saveModel, the user passed to the service holds only its id.
        User user = new UserEntityImpl();
        user.setId(userId);
        //调用复制模版的接口
        ModelRepresentation modelRepresentation = modelsClientService.duplicateModel(modelId, inModel, user);
        //转换
        BeanUtil.copyBean(modelRepresentation, result);
        return result;
    }

    // Builds new headers on each call, so no response shares a mutable header object.
    private HttpHeaders createXmlHeaders() {
        HttpHeaders responseHeaders = new HttpHeaders();
        responseHeaders.setContentType(MediaType.APPLICATION_XML);
        return responseHeaders;
    }

    // PNG counterpart of createXmlHeaders, used only by the thumbnail endpoint.
    private HttpHeaders createPngHeaders() {
        HttpHeaders responseHeaders = new HttpHeaders();
        responseHeaders.setContentType(MediaType.IMAGE_PNG);
        return responseHeaders;
    }
}
