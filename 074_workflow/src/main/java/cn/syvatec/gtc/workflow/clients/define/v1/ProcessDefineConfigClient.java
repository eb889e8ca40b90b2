/*
 * OpenFeign client for per-definition configuration on bpm-define, covering save, fetch and delete
 * by id, lookup by process definition key, and a paged listing of ProcessDefineInfoAndConfig
 * entries. It also reads a start setting by definition key, from a path outside
 * /processDefineConfig. Path segments mix capitalisation, such as StartSetting and
 * ProcessDefineInfoAndConfig, and are sent exactly as written.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineInfoAndConfig;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-define (ProcessDefineConfigController).
 */
@FeignClient(name = "bpm-define", contextId = "processDefineConfigClient", configuration = PageableEncoderConfiguration.class)
public interface ProcessDefineConfigClient {

    @DeleteMapping(value = "/define/v1/processDefineConfig/{id}")
    void delProcessDefineConfig(@PathVariable("id") String id);

    @GetMapping(value = "/define/v1/processDefineConfig/{id}")
    ProcessDefineConfigDto getProcessDefineConfig(@PathVariable("id") String id);

    /**
     * The literal segment processDefKey is part of the path, and the key itself travels as a query
     * parameter of the same name.
     */
    @GetMapping(value = "/define/v1/processDefineConfig/processDefKey")
    ProcessDefineConfigDto getProcessDefineConfigByProcessDefKey(@RequestParam("processDefKey") String processDefKey);

    @GetMapping(value = "/define/v1/StartSetting/processDefKey")
    StartSettingDto getStartSettingByProcessDefKey(@RequestParam("processDefKey") String processDefKey);

    /**
     * Both filters are optional and omitted when null, and paging goes through the client's
     * configured encoder.
     */
    @GetMapping(value = "/define/v1/ProcessDefineInfoAndConfig/page")
    Page<ProcessDefineInfoAndConfig> listProcessDefineInfoAndConfigPage(@RequestParam(value = "name",required = false) String name, @RequestParam(value = "category",required = false) String category, Pageable page);

    @PostMapping(value = "/define/v1/processDefineConfig")
    void saveProcessDefineConfig(@RequestBody ProcessDefineConfigDto processDefineConfigDto);
}
