/*
 * Manages data-apply records on the resource-core service: save, find by id or process instance,
 * delete, paged title search, submission and approval. A record is submitted with applyData, which
 * takes an optional auditor. It is decided with approvalData, which requires a task id and an
 * approval state. The delete, apply and approval calls answer with raw maps whose keys the server
 * sets.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.DataApply;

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
@RequestMapping(value = "/data-apply")
public interface DataApplyClient {

    @PostMapping("/save/data")
    DataApply saveData(@RequestBody DataApply dataApply);

    @GetMapping("/find/id")
    DataApply findById(@RequestParam(name="id")String id);

    /**
     * processInsId goes as the processid parameter.
     */
    @GetMapping("/find/apply/processid")
    DataApply findByProcessInsId(@RequestParam(name="processid")String processInsId);

    @PostMapping("/del/id")
    Map delById(@RequestParam(name="id") String id);

    /**
     * title is optional, and the Pageable carries the page request.
     */
    @GetMapping("/query/title/page")
    Page<DataApply> queryDataPages(@RequestParam(name="title",required = false)String title, Pageable pageable);

    @PostMapping("/apply/data")
    Map applyData(@RequestBody DataApply dataApply, @RequestParam(name="auditor",required = false) String auditor);

    @PostMapping("/approval/apply/data")
    Map approvalData(@RequestBody DataApply dataApply,@RequestParam(name="taskId") String taskId, @RequestParam(name="appState") String appState);
}
