/*
 * Passes UI requests about the configuration stored for each process definition key to
 * ProcessDefineConfigClient. The handlers cover a paged list that combines definition info with
 * configuration and can be filtered by name and category, configuration lookups by key or by id, a
 * start-setting template lookup by key, save and delete. The only local work is in the paged list:
 * it converts LayPageable's 1-based page to a 0-based PageRequest and wraps the result as a
 * TableRequestList. Every other handler returns the client's result unchanged or returns nothing.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineInfoAndConfig;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description:流程定义key配置信息
 */
@RestController
@RequestMapping("ui/v1")
public class ProcessDefineConfigController {

    /**
     * The only dependency. The controller keeps no state of its own.
     */
    @Autowired
    private ProcessDefineConfigClient processDefineConfigClient;

    @ApiOperation("根据名称模糊搜素流程定义key详细信息列表列表")
    @GetMapping("/ProcessDefineInfoAndConfig/page")
    public TableRequestList listProcessDefineInfoAndConfigPage(@RequestParam(required = false, value = "name") String name,
                                                               @RequestParam(required = false, value = "category") String category,
            LayPageable page) {

        // For example, page 2 with limit 20 becomes PageRequest(1, 20), which covers rows 20 to
        // 39. A page below 1 makes PageRequest throw IllegalArgumentException.
        Pageable pageable = new PageRequest((page.getPage() - 1), page.getLimit());
        // Both filters are optional and are forwarded as null when absent. Unlike the notice
        // search, they are not turned into empty strings.
        Page<ProcessDefineInfoAndConfig> processDefineInfoAndConfigPage = processDefineConfigClient.listProcessDefineInfoAndConfigPage(name,category,pageable);
        // Wraps the total element count together with only the current page's rows.
        TableRequestList resultList = new TableRequestList<>(processDefineInfoAndConfigPage.getTotalElements(), processDefineInfoAndConfigPage.getContent());
        return resultList;
    }

    @ApiOperation("获取流程定义key配置信息")
    @GetMapping("/processDefineConfig/processDefKey")
    public ProcessDefineConfigDto getProcessDefineConfigByProcessDefKey(@RequestParam("processDefKey") String processDefKey){
        // The key is a required query parameter. A request without it is rejected by Spring before
        // this runs.
        return processDefineConfigClient.getProcessDefineConfigByProcessDefKey(processDefKey);
    }

    @ApiOperation("根据流程定义key获取启动配置模板信息")
    @GetMapping("/StartSetting/processDefKey")
    public StartSettingDto getStartSettingByProcessDefKey(@RequestParam("processDefKey") String processDefKey){
        // Looks up the start-setting template by process definition key rather than by record id.
        return processDefineConfigClient.getStartSettingByProcessDefKey(processDefKey);
    }

    @ApiOperation("根据id获取启动配置模板信息")
    @GetMapping("/processDefineConfig/{id}")
    public ProcessDefineConfigDto getProcessDefineConfig(@PathVariable("id") String id){
        // Here the configuration is found by its record id taken from the path, not by the
        // definition key.
        return processDefineConfigClient.getProcessDefineConfig(id);
    }

    @ApiOperation("新增流程定义key配置信息")
    @PostMapping("/processDefineConfig")
    public void saveProcessDefineConfig(@RequestBody ProcessDefineConfigDto processDefineConfigDto){
        // The body is forwarded unchanged. No user or time fields are stamped here.
        processDefineConfigClient.saveProcessDefineConfig(processDefineConfigDto);
    }

    @ApiOperation("更新流程定义key配置信息")
    @DeleteMapping("/processDefineConfig/{id}")
    public void delProcessDefineConfig(@PathVariable("id") String id){
        // Removes the configuration record with the path id through the client.
        processDefineConfigClient.delProcessDefineConfig(id);
    }

 }
