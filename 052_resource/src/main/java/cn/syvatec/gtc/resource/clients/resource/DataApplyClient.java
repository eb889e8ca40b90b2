/*
 * Sends DataApply records to the /data-apply endpoints of the service named by
 * app.services.resource-core to save, find, page, delete, submit and approve them. A parallel set
 * of DataApplyShare calls serves shared applications.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.DataApply;
import cn.syvatec.gtc.resource.domain.resource.metadata.DataApplyShare;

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
@RequestMapping("/data-apply")
public interface DataApplyClient {
    @PostMapping(value = "/save/data")
    DataApply saveData(@RequestBody DataApply dataApply);

    @GetMapping(value = "/find/id")
    DataApply findById(@RequestParam(name = "id") String id);

    /**
     * The Java parameter processinsid is sent under the wire name processid. The share variant
     * below uses the same name against its own path.
     */
    @GetMapping(value = "/find/apply/processid")
    DataApply findByProcessInsId(@RequestParam(name = "processid") String processinsid);

    @GetMapping(value = "/find/apply/processid/share")
    DataApplyShare findByProcessInsIdShare(@RequestParam(name = "processid") String processinsid);

    @PostMapping(value = "/del/id")
    Map delById(@RequestParam(name = "id") String id);

    @GetMapping(value = "/query/title/page")
    Page<DataApply> queryDataPages(@RequestParam(name = "title", required = false) String title, Pageable pageable);

    /**
     * auditor may be null. The reply is an untyped Map, as with applyDataShare and approvalData.
     */
    @PostMapping(value = "/apply/data")
    Map applyData(@RequestBody DataApply dataApply, @RequestParam(name = "auditor", required = false) String auditor);

    @PostMapping(value = "/apply/share/data")
    Map applyDataShare(@RequestBody DataApplyShare dataApply, @RequestParam(name = "auditor", required = false) String auditor);

    /**
     * The record travels as the body, alongside a required taskId and an appState string.
     */
    @PostMapping(value = "/approval/apply/data")
    Map approvalData(@RequestBody DataApply dataApply,
            @RequestParam(name = "taskId") String taskId,
            @RequestParam(name = "appState") String appState);
}
