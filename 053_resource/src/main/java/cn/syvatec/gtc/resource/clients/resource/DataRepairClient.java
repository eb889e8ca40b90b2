/*
 * Manages data-repair records on the resource-core service: save, look up by id or process
 * instance, delete, submit for repair, and approve. Unlike the transfer and apply clients, it has
 * no paged title search.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.DataRepair;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping(value = "/data-repair")
public interface DataRepairClient {

    @PostMapping("/save/data")
    DataRepair saveData(@RequestBody DataRepair dataRepair);

    @GetMapping("/find/id")
    DataRepair findById(@RequestParam(name = "id")String id);

    /**
     * The lookup path contains trans, like the transfer client's path, but it sits under
     * /data-repair.
     */
    @GetMapping("/find/trans/processid")
    DataRepair findByProcessInsId(@RequestParam(name = "processid")String processInsId);

    @PostMapping("/del/id")
    Map delById(@RequestParam(name = "id")String id);

    @PostMapping("/apply/trans/data")
    Map applyRepairData(@RequestBody DataRepair dataRepair, @RequestParam(name="auditor",required = false) String auditor);

    /**
     * The record goes as the JSON body, with taskId and appState as required query parameters.
     */
    @PostMapping("/approval/trans/data")
    Map approvalRepairData(@RequestBody DataRepair dataRepair,@RequestParam(name="taskId") String taskId, @RequestParam(name="appState") String appState);
}
