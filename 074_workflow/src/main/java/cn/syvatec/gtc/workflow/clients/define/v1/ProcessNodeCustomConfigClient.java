/*
 * OpenFeign client that saves a node's custom configuration and reads it back by task id, both on
 * /define/v1/process-node-custom-config; POST and GET tell the two calls apart.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.GetMapping;
import cn.syvatec.gtc.workflow.domain.define.ProcessNodeCustomConfigDto;
import org.springframework.cloud.openfeign.FeignClient;

/**
 * Feign client of bpm-define ().
 */
@FeignClient(name = "bpm-define", contextId = "processNodeCustomConfigClient")
public interface ProcessNodeCustomConfigClient {


    @PostMapping(value = "/define/v1/process-node-custom-config")
    void saveProcessNodeCustomConfigDto(@RequestBody ProcessNodeCustomConfigDto processNodeCustomConfigDto);

    /**
     * taskId is a required query parameter and selects the configuration returned.
     */
    @GetMapping(value = "/define/v1/process-node-custom-config")
    ProcessNodeCustomConfigDto getProcessNodeCustomConfigByTaskId(@RequestParam("taskId") String taskId);
}
