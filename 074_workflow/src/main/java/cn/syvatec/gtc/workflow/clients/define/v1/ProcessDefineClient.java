/*
 * OpenFeign client for process-definition endpoints of bpm-define, covering listing, paging,
 * history, deletion by key, activation, suspension and extension data. Activation and suspension
 * take the same two query parameters and differ only in path. Paged methods depend on
 * PageableEncoderConfiguration, the configuration registered for this client.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedExtendDto;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-define (ProcessDefineController).
 */
@FeignClient(name = "bpm-define", contextId = "processDefineClient", configuration = PageableEncoderConfiguration.class)
public interface ProcessDefineClient {

    /**
     * isProcessIns is a primitive boolean, so it is always sent, as true or false, and can never
     * be left out.
     */
    @RequestMapping(value = "/define/v1/process-defines/activity", method = RequestMethod.PUT)
    void activateProcessDefinitionById(@RequestParam("processDefineId") String processDefineId, @RequestParam("isProcessIns") boolean isProcessIns);

    /**
     * Deletes by definition key rather than id. Unlike the void state changes, it returns a
     * BaseResult decoded from the reply.
     */
    @DeleteMapping(value = "/define/v1/process-defines")
    BaseResult deleteDefineByKey(@RequestParam("processDefineKey") String processDefineKey);

    /**
     * key is required and selects the definition whose history is paged.
     */
    @RequestMapping(value = "/define/v1/process-defines/historys", method = RequestMethod.GET)
    Page<ProcessDefinedDto> getHistoryProcess(@RequestParam("key") String key, Pageable pageable);

    /**
     * name is optional and omitted when null. Unlike getProcessDefines below, the whole list comes
     * back unpaged.
     */
    @RequestMapping(value = "/define/v1/process-defines", method = RequestMethod.GET)
    List<ProcessDefinedDto> getProcessDefineList(@RequestParam(required = false, value = "name") String name);

    @RequestMapping(value = "/define/v1/process-defines/deplication", method = RequestMethod.GET)
    List<ProcessDefinedDto> getProcessDefineListForSelect();

    @RequestMapping(value = "/define/v1/process-defines/page", method = RequestMethod.GET)
    Page<ProcessDefinedDto> getProcessDefines(@RequestParam(required = false, value = "name") String name, Pageable pageable);

    /**
     * Sends the extension object as JSON and returns the int read from the reply body.
     */
    @RequestMapping(value = "/define/v1/process-defines/extend", method = RequestMethod.POST)
    int saveProcessDefinitionExtend(@RequestBody ProcessDefinedExtendDto processDefinedExtendDto);

    @RequestMapping(value = "/define/v1/process-defines/suspended", method = RequestMethod.PUT)
    void suspendProcessDefinitionById(@RequestParam("processDefineId") String processDefineId, @RequestParam("isProcessIns") boolean isProcessIns);
}
