/*
 * Exposes REST endpoints under ui/v1 that pass process model requests on to ProcessModelClient and
 * return its results. The list endpoints turn the one-based page number from LayPageable into a
 * zero-based Spring PageRequest. They wrap the returned Page as a TableRequestList of total count
 * plus current page rows. The /Landers variant and model creation read the logged-in user from the
 * inherited SessionUserUtils, to filter by username or to record the creating user's id.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessModelClient;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.define.ModelStatus;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description: 流程定义
 */
@RestController
@RequestMapping("ui/v1")
public class ProcessModelController extends SessionUserUtils {
    @Autowired
    private ProcessModelClient processModelClient;

    /**
     * Lists models filtered by optional text, category, status and username, with the username
     * taken from the caller's request parameters.
     */
    @RequestMapping(value = "/process-models", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public TableRequestList queryProcessModels(@RequestParam(required = false) String filter,
                                               @RequestParam(required = false) String statusKey,
                                               @RequestParam(required = false) String userName,
                                               @RequestParam(required = false, value = "modelCategoryKey") String modelCategoryKey,@RequestParam int modelType, LayPageable page) {
        // LayPageable pages start at 1 while PageRequest starts at 0, so page 1 with limit 10
        // becomes PageRequest(0, 10). Page 0 would give -1, which PageRequest rejects with
        // IllegalArgumentException.
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        TableRequestList resultList = null;
        Page<ProcessModel> models = processModelClient.queryProcessModels(filter,modelCategoryKey,statusKey,userName,modelType, pageable);
        // The table needs the total across all pages, not the size of this page, so that the
        // client can draw its pager.
        resultList = new TableRequestList<>(models.getTotalElements(), models.getContent());
        return resultList;
    }

    /**
     * Same listing as /process-models, but the username filter comes from the session instead of a
     * request parameter.
     */
    @RequestMapping(value = "/process-models/Landers", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public TableRequestList queryProcessModels(@RequestParam(required = false) String filter,
                                               @RequestParam(required = false) String statusKey,
                                               @RequestParam(required = false, value = "modelCategoryKey") String modelCategoryKey,@RequestParam int modelType, LayPageable page) {
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        // With no session user the username stays null, the same value passed for admins.
        UserDto user = getCurrentUserDto();
        String userName = user != null ? user.getUsername() : null;
        // An admin is a user whose admin flag equals the enabled value of EnableStatusEnum. The
        // filter is cleared for them, so their list is not narrowed to their own username.
        if (user != null && user.getAdmin() == EnableStatusEnum.ENABLED.intValue()) {
            userName = null;
        }
        Page<ProcessModel> models = processModelClient.queryProcessModels(filter,modelCategoryKey,statusKey,userName,modelType, pageable);
        TableRequestList resultList = new TableRequestList<>(models.getTotalElements(), models.getContent());
        return resultList;
    }

    @RequestMapping(value = "/process-models", method = RequestMethod.POST)
    public ProcessModel addModelAndUpdStatus(@RequestBody ProcessModel processModel) {
        ProcessModel model = null;
        // The cast assumes the session principal is a FlowableUser; any other type throws
        // ClassCastException before the client is called.
        FlowableUser user = (FlowableUser) getUser();
        model = processModelClient.addModelAndUpdStatus(user.getId(), processModel);
        return model;
    }

    @RequestMapping(value = "/process-models/{modelId}", method = RequestMethod.PATCH)
    public ProcessModel updateProcessModel(@PathVariable("modelId") String modelId, @RequestBody ProcessModel processModel) {
        return processModelClient.updateProcessModel(modelId,processModel);
    }

    @RequestMapping(value = "/process-models/status", method = RequestMethod.POST)
    public void saveModelStatus(@RequestBody ModelStatus modelStatus) {
        processModelClient.saveModelStatus(modelStatus);
    }

    /**
     * Deployment is triggered by a GET request to this path and returns no body.
     */
    @RequestMapping(value = "/process-models/{modelId}/deployment", method = RequestMethod.GET)
    public void deployModel(@PathVariable("modelId") String modelId) {
        processModelClient.deployModel(modelId);
    }


    @RequestMapping(value = "/process-models/{modelId}",method = RequestMethod.GET)
    public ProcessModel getModel(@PathVariable("modelId")String modelId){
        return processModelClient.getModel(modelId);
    }

    @RequestMapping(value = "/process-models/{modelId}", method = RequestMethod.DELETE)
    public void deleteProcessModel(@PathVariable("modelId")String modelId){
        processModelClient.deleteProcessModel(modelId);
    }

}
