/*
 * Manages data-transfer records on the resource-core service: save, find by id or process
 * instance, delete, paged title search, submission and approval. A transfer is submitted through
 * applyTransData with an optional auditor and decided through approvalTransData with a task id and
 * an approval state. Both return raw maps whose keys the server sets.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.DataTransfer;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping(value = "/data-transfer")
public interface DataTransferClient {

    @PostMapping("/save/data")
    DataTransfer saveData(@RequestBody DataTransfer dataTransfer);

    @GetMapping("/find/id")
    DataTransfer findById(@RequestParam(name = "id")String id);

    /**
     * processInsId is sent as processid.
     */
    @GetMapping("/find/trans/processid")
    DataTransfer findByProcessInsId(@RequestParam(name = "processid")String processInsId);

    @PostMapping("/del/id")
    Map delById(@RequestParam(name = "id")String id);

    /**
     * title is optional, and the Pageable carries the page number and size.
     */
    @GetMapping("/query/title/page")
    Page<DataTransfer> queryDataPages(@RequestParam(name = "title",required = false)String title, Pageable pageable);

    @PostMapping("/apply/trans/data")
    Map applyTransData(@RequestBody DataTransfer dataTransfer, @RequestParam(name = "auditor", required = false) String auditor);

    @PostMapping("/approval/trans/data")
    Map approvalTransData(@RequestBody DataTransfer dataTransfer,@RequestParam(name ="taskId") String taskId, @RequestParam(name = "appState") String appState);

}
