/*
 * OpenFeign client for process-model records on bpm-define, covering add, fetch, update, delete,
 * deploy, status saving and a filtered paged query. The filtered query has two forms: the
 * six-argument request mapping, and a default overload that calls it with no category. The Feign
 * proxy runs default interface methods locally, so only the six-argument form issues a request.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import cn.syvatec.gtc.workflow.domain.define.ModelStatus;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-define (ProcessModelController).
 */
@FeignClient(name = "bpm-define", contextId = "processModelClient", configuration = PageableEncoderConfiguration.class)
public interface ProcessModelClient {

    /**
     * The model goes as JSON with userId in the query, and the reply is decoded into a
     * ProcessModel.
     */
    @RequestMapping(value = "/define/v1/process-models", method = RequestMethod.POST)
    ProcessModel addModelAndUpdStatus(@RequestParam(value = "userId") String userId, @RequestBody ProcessModel processModel);

    @RequestMapping(value = "/define/v1/process-models/{modelId}", method = RequestMethod.DELETE)
    void deleteProcessModel(@PathVariable("modelId") String modelId);

    @RequestMapping(value = "/define/v1/process-models/{modelId}/deployment", method = RequestMethod.GET)
    void deployModel(@PathVariable("modelId") String modelId);

    @RequestMapping(value = "/define/v1/process-models/{modelId}", method = RequestMethod.GET)
    ProcessModel getModel(@PathVariable("modelId") String modelId);

    /**
     * The four text filters are optional and omitted from the query when null, while modelType is
     * required.
     */
    @RequestMapping(value = "/define/v1/process-models", method = RequestMethod.GET, produces = "application/json")
    Page<ProcessModel> queryProcessModels(@RequestParam(required = false, value = "filter") String filter, @RequestParam(required = false, value = "modelCategoryKey") String modelCategoryKey, @RequestParam(required = false, value = "statusKey") String statusKey, @RequestParam(required = false, value = "userName") String userName, @RequestParam("modelType") Integer modelType, Pageable pageable);

    @RequestMapping(value = "/define/v1/process-models/status", method = RequestMethod.POST)
    void saveModelStatus(@RequestBody ModelStatus modelStatus);

    @RequestMapping(value = "/define/v1/process-models/{modelId}", method = RequestMethod.PATCH)
    ProcessModel updateProcessModel(@PathVariable("modelId") String modelId, @RequestBody ProcessModel processModel);

    /**
     * Convenience form without a category. For example, queryProcessModels("f", "s", "u", 1, page)
     * becomes queryProcessModels("f", null, "s", "u", 1, page), so modelCategoryKey is left out of
     * the request.
     */
    default Page<ProcessModel> queryProcessModels(String filter, String statusKey, String userName, Integer modelType, Pageable pageable) {
        return queryProcessModels(filter, null, statusKey, userName, modelType, pageable);
    }
}
