/*
 * Returns paged process design models that match optional text, status and user filters plus a
 * required model type. The controller only binds the request parameters and the Pageable, hands
 * them to ProcessModelService.queryProcessModelList, and wraps the resulting Page with
 * PageResult.from. All filtering and ordering happen in the service.
 */
package cn.syvatec.gtc.workflow.define.web.v2;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.workflow.define.service.ProcessModelService;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 流程模版的控制
 */
@RestController(value = "ProcessModelController-v2")
@RequestMapping(value = "define/v2")
@Api(value = "ProcessModelController-v2", tags = "流程模版的控制类的 v2.0")
public class ProcessModelController {

    @Autowired
    private ProcessModelService processModelService;


    /**
     * The response is declared as JSON. The filter, statusKey and userName parameters may each be
     * absent and then arrive as null. The required Integer modelType makes Spring answer 400 when
     * it is missing or not numeric, for example modelType=abc.
     */
    @ApiOperation(value = "根据条件获取流程设计模板的分页结果")
    @RequestMapping(value = "/process-models", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public PageResult<ProcessModel> queryProcessModels(@RequestParam(name = "filter", required = false) String filter,
                                                       @RequestParam(name = "statusKey", required = false) String statusKey,
                                                       @RequestParam(name = "userName", required = false) String userName,
                                                       @RequestParam(name = "modelType") Integer modelType,
                                                       Pageable pageable) {
        // The first three arguments are all Strings, so swapping them would still compile but
        // would filter on the wrong fields. Keep the order filter, statusKey, userName, modelType.
        Page<ProcessModel> resultList = processModelService.queryProcessModelList(filter, statusKey, userName,modelType, pageable);
        return PageResult.from(resultList);
    }

}
