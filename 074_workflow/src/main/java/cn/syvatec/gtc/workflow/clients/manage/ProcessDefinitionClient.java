/*
 * Reads process definitions from bpm-manage through a Feign proxy: one by definition key, the full
 * list for a user, or one page of that list. The annotation adds a custom Feign configuration. The
 * Pageable argument of the paged call has no binding annotation, so how it is written into the
 * request depends on that configuration.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-manage (ProcessDefinitionRestController).
 */
@FeignClient(name = "bpm-manage", contextId = "processDefinitionClient", configuration = PageableEncoderConfiguration.class)
public interface ProcessDefinitionClient {

    @GetMapping(value = "/manage/v1/process-definitions/definition-key")
    ProcessDefData getProcessDefByProcessDefKey(@RequestParam("processDefKey") String processDefKey);

    @GetMapping(value = "/manage/v1/process-definitions/{userId}/user-procDef")
    List<ProcessDefData> getProcessDefDataByUserId(@PathVariable("userId") String userId);

    @GetMapping(value = "/manage/v1/process-definitions/{userId}/list")
    Page<ProcessDefData> processDefDataListPage(@PathVariable("userId") String userId, Pageable pageable);
}
