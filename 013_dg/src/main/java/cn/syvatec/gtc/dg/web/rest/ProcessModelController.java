/*
 * Exposes process-model operations over HTTP under /rest/process-models and forwards each request
 * unchanged to the injected ProcessModelClient, returning whatever it returns. The client is the
 * only state held here. No checks or conversions happen before delegating, so paging, filtering,
 * validation and errors all come from the client side.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.workflow.clients.define.v1.ProcessModelClient;
import cn.syvatec.gtc.workflow.domain.define.ModelStatus;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/process-models")
public class ProcessModelController {
    @Autowired
    private ProcessModelClient processModelClient;

    /**
     * filter, statusKey and userName are optional and reach the client as null when absent, while
     * modelType defaults to 0. The Pageable is resolved from the request's paging parameters and
     * passed on as received, unlike the other controllers here that subtract one from a 1-based
     * page.
     */
    @RequestMapping(value = "/list", method = RequestMethod.GET, produces = "application/json")
    public Page<ProcessModel> queryProcessModels(@RequestParam(required = false, value = "filter") String filter,
                                                 @RequestParam(required = false, value = "statusKey") String statusKey,
                                                 @RequestParam(required = false, value = "userName") String userName,
                                                 @RequestParam(value = "modelType", defaultValue = "0") Integer modelType,
                                                 Pageable pageable) {
        return processModelClient.queryProcessModels(filter,statusKey,userName,modelType,pageable);
    }

    /**
     * userId comes from the query string and the model from the JSON body, and both go to the
     * client in a single call.
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public ProcessModel addModelAndUpdStatus(@RequestParam("userId") String userId,@RequestBody ProcessModel processModel) {
        return processModelClient.addModelAndUpdStatus(userId,processModel);
    }

    /**
     * The path id and the body are sent separately; this method does not compare the path id with
     * any id inside the body.
     */
    @RequestMapping(value = "/update/{modelId}", method = RequestMethod.PATCH)
    public ProcessModel updateProcessModel(@PathVariable("modelId") String modelId,@RequestBody ProcessModel processModel) {
        return processModelClient.updateProcessModel(modelId,processModel);
    }

    /**
     * The status object is taken from the JSON body and nothing is returned, so the caller sees
     * only success or an error raised by the client.
     */
    @RequestMapping(value = "/status", method = RequestMethod.POST)
    public void saveModelStatus(@RequestBody ModelStatus modelStatus){
        processModelClient.saveModelStatus(modelStatus);
    }

    /**
     * Deployment is triggered by a GET and returns nothing, so only an error from the client
     * signals failure.
     */
    @RequestMapping(value = "/deploy/{modelId}/deployment", method = RequestMethod.GET)
    public void deployModel(@PathVariable("modelId") String modelId){
        processModelClient.deployModel(modelId);
    }

    @RequestMapping(value = "/detail/{modelId}", method = RequestMethod.GET)
    public  ProcessModel getModel(@PathVariable("modelId")String modelId){
        return processModelClient.getModel(modelId);
    }
    /**
     * Deletion is passed straight to the client by id, with no lookup or existence check
     * beforehand.
     */
    @RequestMapping(value = "/delete/{modelId}", method = RequestMethod.DELETE)
    public void deleteProcessModel(@PathVariable("modelId") String modelId){
        processModelClient.deleteProcessModel(modelId);
    }


}
