/*
 * Calls the excellent-plan endpoints of the service named by app.services.resource-core, or
 * resource-core when that property is unset, through a Feign proxy built from this interface. Each
 * method becomes one HTTP request under /excellent. List, edit, delete, add, upload and download
 * answer with the shared ResponseData wrapper, while the organisation dictionary comes back as a
 * bare list of names.
 */
package cn.syvatec.gtc.resource.clients.display;

import cn.syvatec.gtc.resource.config.response.ResponseData;
import cn.syvatec.gtc.resource.domain.resource.metadata.excellentplan.ExcellentPlan;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping(value = "/excellent")
public interface ExcellentPlanClient {

    /**
     * The three filters go as query parameters, all declared required, and the Pageable carries
     * the page request.
     */
    @PostMapping("/getPlanList")
    ResponseData getPlanList(@RequestParam(name = "proName") String proName, @RequestParam(name = "orgName") String orgName,
                             @RequestParam(name = "distinctKey") String distinctKey, Pageable pageable);

    @PostMapping("/editPlanInfo")
    ResponseData editPlanInfo(@RequestBody ExcellentPlan excellentPlan);

    /**
     * All ids travel in one string parameter, and the server decides how to split them.
     */
    @PostMapping("/deletePlan")
    ResponseData deletePlan(@RequestParam(name = "ids") String ids);

    @PostMapping("/addPlanInfo")
    ResponseData addPlan(@RequestBody ExcellentPlan excellentPlan);

    /**
     * The file is sent as multipart form data in the part named file.
     */
    @PostMapping(value = "/uploadPlanList", produces = "application/json;charset=UTF-8", consumes = "multipart/form-data")
    ResponseData uploadPlanList(@RequestPart(name = "file") MultipartFile multipartFile);

    @PostMapping("/downloadPlanList")
    ResponseData downLoadPlanList(@RequestParam(name = "ids") String ids);

    @GetMapping("/getOrgNameDict")
    List<String> getOrgNameDict();
}
