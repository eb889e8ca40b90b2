/*
 * Sends DataRepair records to the /data-repair endpoints of the service named by
 * app.services.resource-core. It saves records, finds them by id or process id, deletes them,
 * submits them with an optional auditor, and approves them with a task id and state.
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
@RequestMapping("/data-repair")
public interface DataRepairClient {
    @PostMapping(value = "/save/data")
    DataRepair saveData(@RequestBody DataRepair dataRepair);

    @GetMapping(value = "/find/id")
    DataRepair findById(@RequestParam(name = "id") String id);

    /**
     * processid is the name on the wire; the Java parameter name has no effect on the request.
     */
    @GetMapping(value = "/find/repair/processid")
    DataRepair findByProcessInsId(@RequestParam(name = "processid") String processinsid);

    @PostMapping(value = "/del/id")
    Map delById(@RequestParam(name = "id") String id);

    @PostMapping(value = "/apply/repair/data")
    Map applyRepairData(@RequestBody DataRepair dataRepair, @RequestParam(name = "auditor", required = false) String auditor);

    /**
     * Returns an untyped Map, whereas the erase client's approval returns nothing.
     */
    @PostMapping(value = "/approval/repair/data")
    Map approvalRepairData(@RequestBody DataRepair dataRepair,
            @RequestParam(name = "taskId") String taskId,
            @RequestParam(name = "appState") String appState);
}
