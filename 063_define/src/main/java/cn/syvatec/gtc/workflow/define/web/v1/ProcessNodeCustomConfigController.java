/*
 * Exposes node custom configuration over REST: POST saves a configuration for a process definition
 * and activity, and GET returns the configuration for the activity of a given task. Both share the
 * path define/v1/process-node-custom-config and delegate straight to
 * ProcessNodeCustomConfigService.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.service.ProcessNodeCustomConfigService;
import cn.syvatec.gtc.workflow.domain.define.ProcessNodeCustomConfigDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ProcessNodeCustomConfigController", tags = "流程节点自定义拓展属性配置")
@RestController
@RequestMapping("define/v1")
public class ProcessNodeCustomConfigController {
    @Autowired
    private ProcessNodeCustomConfigService processNodeCustomConfigService;

    @ApiOperation("保存流程定义节点的自定义拓展属性")
    @PostMapping("/process-node-custom-config")
    public void saveProcessNodeCustomConfigDto(@RequestBody ProcessNodeCustomConfigDto processNodeCustomConfigDto) {
        // The whole DTO, properties included, comes from the JSON request body.
        processNodeCustomConfigService.saveProcessNodeCustomConfig(processNodeCustomConfigDto);
    }

    @ApiOperation("根据任务id获取其节点的自定义拓展属性")
    @GetMapping("/process-node-custom-config")
    public ProcessNodeCustomConfigDto getProcessNodeCustomConfigByTaskId(@RequestParam("taskId") String taskId) {
        // When the task's activity has no stored configuration the service returns null, which
        // Spring sends as an empty body.
        return processNodeCustomConfigService.getProcessNodeCustomConfigByTaskId(taskId);
    }
}
