/*
 * Feign client for the service named by property app.services.bpm-define, defaulting to
 * bpm-define. It inherits the mappings of ProcessModelClient and adds one paged GET over process
 * models.
 */
package cn.syvatec.gtc.portal.core.clients;

import cn.syvatec.gtc.workflow.clients.define.v1.ProcessModelClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.bpm-define:bpm-define}")
public interface ProcessClient extends ProcessModelClient {
    /**
     * modelType is the only required query parameter; the other four filters may be null. Results
     * come back as a Spring Data Page, with paging and sort taken from the Pageable argument.
     */
    @RequestMapping(value = "/process-models",method = RequestMethod.GET,produces = "application/json")
    Page<ProcessModel> queryProcessModels(
            @RequestParam(required = false,value = "filter") String filter,
            @RequestParam(required = false,value = "modelCategoryKey") String modelCategoryKey,
            @RequestParam(required = false,value = "statusKey") String statusKey,
            @RequestParam(required = false,value = "userName") String userName,
            @RequestParam("modelType") Integer modelType,
            Pageable pageable);
}
