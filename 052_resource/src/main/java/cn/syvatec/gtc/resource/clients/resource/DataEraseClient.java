/*
 * Sends DataErase records to the /data-erase endpoints of the service named by
 * app.services.resource-core to save them, look them up by id or process id, delete them, submit
 * them with an optional auditor, approve them, and list them all.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.DataErase;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/data-erase")
public interface DataEraseClient {
    @PostMapping(value = "/save/data")
    DataErase saveData(@RequestBody DataErase dataErase);

    @GetMapping(value = "/find/id")
    DataErase findById(@RequestParam(name = "id") String id);

    @GetMapping(value = "/find/erase/processid")
    DataErase findByProcessInsId(@RequestParam(name = "processid") String processInsId);

    @PostMapping(value = "/del/id")
    Map delById(@RequestParam(name = "id") String id);

    @PostMapping(value = "/apply/erase/data")
    Map applyEraseData(@RequestBody DataErase dataErase, @RequestParam(name = "auditor", required = false) String auditor);

    /**
     * Approval returns void, so failure shows only as an exception thrown by the Feign call.
     */
    @PostMapping(value = "/approval/erase/data")
    void approvalEraseData(@RequestBody DataErase dataErase,
            @RequestParam(name = "taskId") String taskId,
            @RequestParam(name = "appState") String appState);

    /**
     * Returns every record in one List, with no paging.
     */
    @GetMapping(value = "/find/all/list")
    List<DataErase> findAllList();
}
