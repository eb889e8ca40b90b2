/*
 * Maps process-definition-key configuration requests under define/v1 straight onto
 * ProcessDefineConfigServce. It offers a paged listing filtered by name and category, lookups by
 * definition key or id, save, delete, and a conversion of old definition keys to current data. No
 * handler converts or checks anything, so service return values and exceptions reach the client
 * unchanged.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.service.ProcessDefineConfigServce;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineInfoAndConfig;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ProcessDefineConfigController", tags = "流程定义key配置操作")
@RestController
@RequestMapping("define/v1")
public class ProcessDefineConfigController {
    @Autowired
    private ProcessDefineConfigServce processDefineConfigServce;

    @ApiOperation("根据名称模糊搜素流程定义key详细信息列表列表")
    @GetMapping("/ProcessDefineInfoAndConfig/page")
    public Page<ProcessDefineInfoAndConfig> listProcessDefineInfoAndConfigPage(@RequestParam(value = "name",required = false) String name,
                                                                               @RequestParam(value = "category",required = false)String category,
                                                                               Pageable page) {
        return processDefineConfigServce.listProcessDefineInfoAndConfigPage(name,category, page);
    }

    @ApiOperation("获取流程定义key配置信息")
    @GetMapping("/processDefineConfig/processDefKey")
    public ProcessDefineConfigDto getProcessDefineConfigByProcessDefKey(@RequestParam("processDefKey") String processDefKey) {
        return processDefineConfigServce.getProcessDefineConfigByProcessDefKey(processDefKey);
    }

    @ApiOperation("根据流程定义key获取启动配置模板信息")
    @GetMapping("/StartSetting/processDefKey")
    public StartSettingDto getStartSettingByProcessDefKey(@RequestParam("processDefKey") String processDefKey) {
            // Returns the start-setting template tied to the given key, as the service resolves
            // it.
            return processDefineConfigServce.getStartSettingByProcessDefKey(processDefKey);
    }

    @ApiOperation("根据id获取启动配置模板信息")
    @GetMapping("/processDefineConfig/{id}")
    public ProcessDefineConfigDto getProcessDefineConfig(@PathVariable("id") String id) {
        return processDefineConfigServce.getProcessDefineConfig(id);
    }

    @ApiOperation("保存流程定义key配置信息")
    @PostMapping("/processDefineConfig")
    public void saveProcessDefineConfig(@RequestBody ProcessDefineConfigDto processDefineConfigDto) throws Exception {
        processDefineConfigServce.saveProcessDefineConfig(processDefineConfigDto);
    }

    @ApiOperation("更新流程定义key配置信息")
    @DeleteMapping("/processDefineConfig/{id}")
    public void delProcessDefineConfig(@PathVariable("id") String id) {
        processDefineConfigServce.delProcessDefineConfig(id);
    }

    @ApiOperation("旧的流程定义key和最新数据的转换")
    @GetMapping("/processDefineConfig/change-data")
    public boolean changeToProcessDefKey(@RequestParam("isChange") boolean isChange) {
        return processDefineConfigServce.changeToProcessDefKey(isChange);
    }
}
