/*
 * Provides REST endpoints for process model templates under define/v1 and delegates to three
 * injected services. ProcessModelService queries, creates, updates, fetches and deletes models,
 * ModelStatusService saves a model's status, and ModelCenterService deploys a model. Handlers pass
 * their parameters through and return the service results; only the status endpoint converts its
 * body, copying the ModelStatus into a ModelStatusBean with BeanUtil. Several handlers share the
 * path /process-models/{modelId} and are selected by HTTP method: GET reads the model, PATCH
 * updates part of it and DELETE removes it.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.entity.ModelStatusBean;
import cn.syvatec.gtc.workflow.define.service.ModelCenterService;
import cn.syvatec.gtc.workflow.define.service.ModelStatusService;
import cn.syvatec.gtc.workflow.define.service.ProcessModelService;
import cn.syvatec.gtc.workflow.domain.define.ModelStatus;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程模版的操作
 */
@Api(value = "ProcessModelController", tags = "流程模版的操作类")
@RestController
@RequestMapping("define/v1")
public class ProcessModelController {

    /**
     * Serves every model endpoint except status saving and deployment.
     */
    @Autowired
    private ProcessModelService processModelService;
    /**
     * Called only by the status endpoint.
     */
    @Autowired
    private ModelStatusService modelStatusService;
    /**
     * Called only by the deployment endpoint.
     */
    @Autowired
    private ModelCenterService modelCenterService;

    /**
     *
     * @param modelType 模版类型
     * @param pageable  分页信息
     */
    @ApiOperation("根据条件获取流程模板的分页列表")
    @RequestMapping(value = "/process-models", method = RequestMethod.GET, produces = "application/json")
    public Page<ProcessModel> queryProcessModels(@RequestParam(required = false, value = "filter") String filter,
                                                 @RequestParam(required = false, value = "statusKey") String statusKey,
                                                 @RequestParam(required = false, value = "userName") String userName,
                                                 @RequestParam(required = false, value = "modelCategoryKey") String modelCategoryKey,
                                                 @RequestParam("modelType") Integer modelType,
                                                 Pageable pageable) {

        // Every filter except modelType is optional and arrives as null when absent. The service
        // receives modelCategoryKey before statusKey, which is not the order the request
        // parameters are declared in, so keep the argument order when editing this call.
        return processModelService.queryProcessModelList(filter, modelCategoryKey, statusKey, userName, modelType, pageable);
    }

    /**
     * 功能描述: 新增流程定义的模版并修改流程定义模版的状态
     *
     * @param userId       用户id
     * @param processModel 流程模版信息
     */
    @ApiOperation("新增流程定义的模版并修改流程定义模版的状态")
    @RequestMapping(value = "/process-models", method = RequestMethod.POST)
    public ProcessModel addModelAndUpdStatus(@RequestParam(value = "userId") String userId, @RequestBody ProcessModel processModel) {
        // userId is a required query parameter sent alongside the model body; the service both
        // creates the model and updates its status, and the model it returns becomes the response.
        return processModelService.addModelAndUpdStatus(userId, processModel);
    }

    /**
     * 功能描述: 更新流程模版信息的部分信息
     *
     * @param modelId      流程模版id
     * @param processModel 流程模型详细信息
     */
    @ApiOperation("更新流程模版信息的部分信息")
    @RequestMapping(value = "/process-models/{modelId}", method = RequestMethod.PATCH)
    public ProcessModel updateProcessModel(@PathVariable("modelId") String modelId, @RequestBody ProcessModel processModel) {
        // The path id and the body are passed separately, so how modelId relates to any id inside
        // the body is decided by the service, not here.
        return processModelService.updateProcessModel(modelId, processModel);
    }

    /**
     * 功能描述: 保存流程模型的状态
     *
     * @param modelStatus 流程模型的状态
     */
    @ApiOperation("保存流程模型的状态")
    @RequestMapping(value = "/process-models/status", method = RequestMethod.POST)
    public void saveModelStatus(@RequestBody ModelStatus modelStatus) {
        // The request's ModelStatus is copied into a new ModelStatusBean because the status
        // service saves beans.
        ModelStatusBean modelStatusBean = new ModelStatusBean();
        BeanUtil.copyBean(modelStatus, modelStatusBean);
        modelStatusService.saveModelStatus(modelStatusBean);
    }

    /**
     * 功能描述: 部署流程定义
     *
     * @param modelId 模型id
     * @throws Exception
     */
    @ApiOperation("部署流程定义")
    @RequestMapping(value = "/process-models/{modelId}/deployment", method = RequestMethod.GET)
    public void deployModel(@PathVariable("modelId") String modelId) throws Exception {
        // Deployment is started by a GET request; any exception the service throws is declared on
        // the handler and propagates to Spring's error handling.
        modelCenterService.deployModel(modelId);
    }

    @ApiOperation("获取流程模版的详细信息")
    @RequestMapping(value = "/process-models/{modelId}", method = RequestMethod.GET)
    public ProcessModel getModel(@PathVariable("modelId") String modelId) {
        // Selected over the PATCH and DELETE handlers on the same path only because the request
        // uses GET.
        return processModelService.getModel(modelId);
    }

    @ApiOperation("删除流程定义模版")
    @RequestMapping(value = "/process-models/{modelId}", method = RequestMethod.DELETE)
    public void deleteProcessModel(@PathVariable("modelId") String modelId) {
        // Removes the model for the path id and sends no body back to the caller.
        processModelService.deleteProcessModel(modelId);
    }

}
