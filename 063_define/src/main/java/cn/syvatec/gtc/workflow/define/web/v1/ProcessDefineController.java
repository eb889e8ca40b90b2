/*
 * Exposes process-definition operations as REST endpoints under define/v1. Each handler passes its
 * request parameters to ProcessDefineService, or, for the extension save, to
 * ProcessDefineExtendService, and returns that service's result as the response body. The read
 * endpoints cover a name-filtered list, a list for selection, a paged list and a paged history for
 * one key. The write endpoints suspend or activate a definition by id and delete by key. The
 * controller holds no state beyond the two injected services, and only the delete handler adds
 * logic of its own by turning any exception into a failure result.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.service.ProcessDefineExtendService;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineService;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedExtendDto;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 流程的定义
 */
@Api(value = "ProcessDefineController", tags = "流程定义操作")
@RestController
@RequestMapping("define/v1")
public class ProcessDefineController {

    /**
     * Injected by Spring; every handler except the extension save calls this service.
     */
    @Autowired
    private ProcessDefineService processDefineService;
    /**
     * Injected by Spring and called only by the extension save endpoint.
     */
    @Autowired
    private ProcessDefineExtendService processDefineExtendService;

    /**
     * 功能描述: 获取已发布流程定义的列表
     *
     * @param name 流程定义名称
     */
    @ApiOperation("获取已发布流程定义的列表")
    @RequestMapping(value = "/process-defines", method = RequestMethod.GET)
    public List<ProcessDefinedDto> getProcessDefineList(@RequestParam(required = false, value = "name") String name) {
        // name is optional, so the service receives null when the query string omits it.
        return processDefineService.getProcessDefineList(name);
    }

    /**
     * 功能描述: 获取已发布流程定义的列表(去重）
     */
    @ApiOperation("获取已发布流程定义的列表（去重）")
    @RequestMapping(value = "/process-defines/deplication", method = RequestMethod.GET)
    public List<ProcessDefinedDto> getProcessDefineListForSelect() {
        // Takes no filter at all; the path segment spelled deplication is part of the endpoint
        // URL, so changing its spelling changes the address clients call.
        return processDefineService.getProcessDefineListForSelect();
    }

    /**
     * 功能描述: 获取流程的定义（已发布的模版的最新的一个）
     *
     * @param name     数据标识
     * @param pageable 分页信息
     */
    @ApiOperation("获取流程的定义（已发布的模版的最新的一个）")
    @RequestMapping(value = "/process-defines/page", method = RequestMethod.GET)
    public Page<ProcessDefinedDto> getProcessDefines(@RequestParam(required = false, value = "name") String name, Pageable pageable) {
        // Pageable is bound from the request by Spring's argument resolution, and name is null
        // when absent, as in the unpaged list.
        return processDefineService.getProcessDefines(name, pageable);
    }

    /**
     * 功能描述: 流程定义的历史
     *
     * @param key      流程定义的key
     * @param pageable 分页信息
     */
    @ApiOperation("流程定义的历史")
    @RequestMapping(value = "/process-defines/historys", method = RequestMethod.GET)
    public Page<ProcessDefinedDto> getHistoryProcess(@RequestParam("key") String key, Pageable pageable) {
        // Unlike the other queries, key is required here, so a request without it fails parameter
        // binding before the service is reached.
        return processDefineService.getHistoryProcess(key, pageable);
    }

    /**
     * 功能描述: 流程定义的锁定
     *
     * @param processDefineId 流程定义的id
     * @param isProcessIns    是否一并锁定流程实例
     */
    @ApiOperation("流程定义的锁定")
    @RequestMapping(value = "/process-defines/suspended", method = RequestMethod.PUT)
    public void suspendProcessDefinitionById(@RequestParam("processDefineId") String processDefineId, @RequestParam("isProcessIns") boolean isProcessIns) {
        // Both parameters are required; a missing or non-boolean isProcessIns fails binding, so
        // the service never sees a partial request.
        processDefineService.suspendProcessDefinitionById(processDefineId, isProcessIns);
    }

    /**
     * 功能描述: 流程定义的激活
     *
     * @param processDefineId 流程定义的id
     * @param isProcessIns    是否一并激活流程实例
     */
    @ApiOperation("流程定义的激活")
    @RequestMapping(value = "/process-defines/activity", method = RequestMethod.PUT)
    public void activateProcessDefinitionById(@RequestParam("processDefineId") String processDefineId, @RequestParam("isProcessIns") boolean isProcessIns) {
        // Follows the same parameter rules as the suspend endpoint and differs only in the service
        // method it calls.
        processDefineService.activateProcessDefinitionById(processDefineId, isProcessIns);
    }

    /**
     * 功能描述: 删除流程定义
     *
     * @param processDefineKey 流程定义的key
     * @return 删除结果，失败时返回提示信息
     */
    @ApiOperation("删除流程定义")
    @DeleteMapping("/process-defines")
    public BaseResult deleteDefineByKey(@RequestParam("processDefineKey") String processDefineKey) {
        // Any exception from the service, whatever its cause, is caught and reported as a FAILURE
        // result whose message says a definition with created process instances may not be
        // deleted; the exception itself is discarded and not rethrown.
        try {
            return processDefineService.deleteDefineByKey(processDefineKey);
        } catch (Exception e) {
            return new BaseResult(BaseResultCode.FAILURE.intValue(), "已创建流程实例不许删除！");
        }
    }

    /**
     * 功能描述: 流程定义的扩展
     *
     * @param processDefinedExtendDto 流程定义扩展信息
     */
    @Deprecated
    @ApiOperation("流程定义的扩展")
    @RequestMapping(value = "/process-defines/extend", method = RequestMethod.POST)
    public int saveProcessDefinitionExtend(@RequestBody ProcessDefinedExtendDto processDefinedExtendDto) {
        // The int returned by the extension service is sent back unchanged as the response body.
        return processDefineExtendService.saveProcessDefineExtend(processDefinedExtendDto);
    }


}
