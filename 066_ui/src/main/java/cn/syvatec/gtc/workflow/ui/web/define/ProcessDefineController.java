/*
 * UI endpoints for process definitions, each delegating to ProcessDefineClient. They cover a list
 * by name, two lists reshaped into name/value DataView pairs, a paged search, the paged version
 * history of one key, suspend and activate by id, delete by key, and saving extension data. The
 * paged handlers convert LayPageable's 1-based page to a 0-based PageRequest and wrap the result
 * as a TableRequestList of total count and page content. The DataView handlers copy each
 * definition's name into the label and its key into the value. They return an empty list rather
 * than null when the client gives null or an empty list.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineClient;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedExtendDto;
import cn.syvatec.gtc.workflow.ui.vo.DataView;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 流程定义
 */
@RestController
@RequestMapping("ui/v1")
public class ProcessDefineController {

    /**
     * The only dependency. All results come from this client.
     */
    @Autowired
    private ProcessDefineClient processDefineClient;

    /**
     * 根据名称搜索流程定义列表
     * @param name 关键字
     * @return 流程定义列表
     */
    @RequestMapping(value = "/process-defines", method = RequestMethod.GET)
    public List<ProcessDefinedDto> getProcessDefineList(@RequestParam(required = false, value = "name") String name) {
        // name is optional and is forwarded as null when the parameter is missing.
        return processDefineClient.getProcessDefineList(name);
    }

    /**
     * 获取所有流程定义名称
     */
    @RequestMapping(value = "/process-defines/json", method = RequestMethod.GET)
    public List<DataView> getProcessDefineJson() {
        List<DataView> result=new ArrayList<>();
        // Passes an empty string rather than null as the name.
        List<ProcessDefinedDto> procdefs = processDefineClient.getProcessDefineList("");
        // isNotEmpty is false for both null and empty lists, so this handler always returns a
        // list.
        if(CollectionUtils.isNotEmpty(procdefs)){
            for(ProcessDefinedDto perocdef : procdefs){
                DataView dataView = new DataView();
                dataView.setName(perocdef.getName());
                // The value is the definition key, so a selection identifies the definition by key
                // while the name is what is displayed.
                dataView.setValue(perocdef.getKey());
                result.add(dataView);
            }
        }
        return result;
    }

    /**
     * 获取供下拉选择用的流程定义名称
     *
     */
    @RequestMapping(value = "/process-defines/duplication-json", method = RequestMethod.GET)
    public List<DataView> getProcessDefineDuplicationJson() {
        List<DataView> result=new ArrayList<>();
        // The mapping is identical to getProcessDefineJson; only the source list differs, coming
        // from the client's select-specific query.
        List<ProcessDefinedDto> procdefs = processDefineClient.getProcessDefineListForSelect();
        if(CollectionUtils.isNotEmpty(procdefs)){
            for(ProcessDefinedDto perocdef : procdefs){
                DataView dataView = new DataView();
                dataView.setName(perocdef.getName());
                dataView.setValue(perocdef.getKey());
                result.add(dataView);
                  }
              }
        return result;
      }

    /**
     * 分页搜索流程定义
     *
     * @param name 关键字
     * @param page 当前页
     * @return 流程定义列表
     */
    @RequestMapping(value = "/process-defines/page", method = RequestMethod.GET)
    public TableRequestList getProcessDefines(@RequestParam(required = false, value = "name") String name, LayPageable page) {
        // For example, page 3 with limit 10 becomes PageRequest(2, 10), which covers rows 20 to
        // 29.
        Pageable pageable = new PageRequest((page.getPage() - 1), page.getLimit());
        TableRequestList resultList = null;
        // name may be null here, since the parameter is optional and is not normalized.
        Page<ProcessDefinedDto> ReProcdefs = processDefineClient.getProcessDefines(name, pageable);
        resultList = new TableRequestList<>(ReProcdefs.getTotalElements(), ReProcdefs.getContent());
        return resultList;
    }

    /**
     * 获取流程定义的所有版本
     *
     * @param key  流程定义key
     * @param page 当前页
     * @return 流程定义列表
     */
    @RequestMapping(value = "/process-defines/historys", method = RequestMethod.GET)
    public TableRequestList getHistoryProcess(@RequestParam("key") String key, LayPageable page) {
        Pageable pageable = new PageRequest((page.getPage() - 1), page.getLimit());
        TableRequestList resultList = null;
        // Pages through the records the client returns for the given key, which is required.
        Page<ProcessDefinedDto> deploymentBeans = processDefineClient.getHistoryProcess(key, pageable);
        resultList = new TableRequestList<>(deploymentBeans.getTotalElements(), deploymentBeans.getContent());
        return resultList;
    }

    /**
     * 暂停流程定义
     *
     * @param processDefineId 流程定义ID
     */
    @RequestMapping(value = "/process-defines/suspended", method = RequestMethod.PUT)
    public void suspendProcessDefinitionById(@RequestParam("processDefineId") String processDefineId, @RequestParam("isProcessIns") boolean isProcessIns) {
        // The isProcessIns flag is passed through. What it changes is decided by the remote
        // service.
        processDefineClient.suspendProcessDefinitionById(processDefineId, isProcessIns);
    }

    /**
     * 激活流程定义
     *
     * @param processDefineId 流程定义ID
     */
    @RequestMapping(value = "/process-defines/activity", method = RequestMethod.PUT)
    public void activateProcessDefinitionById(@RequestParam("processDefineId") String processDefineId, @RequestParam("isProcessIns") boolean isProcessIns) {
        // Mirrors the suspend handler, with the same id and flag passed through.
        processDefineClient.activateProcessDefinitionById(processDefineId, isProcessIns);
    }

    /**
     * 根据流程定义key删除流程定义
     *
     * @param processDefineKey 流程定义key
     */
    @ApiOperation("删除流程定义")
    @DeleteMapping("/process-defines")
    public BaseResult deleteDefineByKey(@RequestParam("processDefineKey") String processDefineKey) {
        // The BaseResult from the remote service is returned unchanged to the caller.
        return processDefineClient.deleteDefineByKey(processDefineKey);
    }

    /**
     * 保存流程定义扩展信息
     */
    @RequestMapping(value = "/process-defines/extend", method = RequestMethod.POST)
    public int saveProcessDefinitionExtend(@RequestBody ProcessDefinedExtendDto processDefinedExtendDto) {
        // The int returned by the client is passed straight back as the response body.
        return processDefineClient.saveProcessDefinitionExtend(processDefinedExtendDto);
    }

}
