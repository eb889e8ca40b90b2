/*
 * Calls the excellent-plan endpoints of the service named by app.services.resource-core over
 * Feign. It covers a paged listing filtered by proName, orgName, distinctKey and awardLevel, plus
 * add, edit, delete, upload and download of plans, and a list of organisation names.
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
@RequestMapping("/excellent")
public interface ExcellentPlanClient {

    /**
     * All four filters go out as query parameters on a POST. The Pageable carries no annotation,
     * so how paging reaches the server depends on the Feign encoder setup.
     */
    @PostMapping(value = "/getPlanList")
    ResponseData getPlanList(@RequestParam(value = "proName") String proName,
            @RequestParam(value = "orgName") String orgName,
            @RequestParam(value = "distinctKey") String distinctKey,
            @RequestParam(value = "awardLevel") String awardLevel, Pageable pageable);

    @PostMapping(value = "/editPlanInfo")
    ResponseData editPlanInfo(@RequestBody ExcellentPlan excellentPlan);

    @PostMapping(value = "/deletePlan")
    ResponseData deletePlan(@RequestParam(value = "ids") String ids);

    @PostMapping(value = "/addPlanInfo")
    ResponseData addPlan(@RequestBody ExcellentPlan excellentPlan);

    /**
     * The file travels as the multipart part named file. consumes sets the request Content-Type
     * and produces sets its Accept header.
     */
    @PostMapping(value = "/uploadPlanList", produces = "application/json;charset=UTF-8", consumes = "multipart/form-data")
    ResponseData uploadPlanList(@RequestPart(name = "file") MultipartFile file);

    @PostMapping(value = "/downloadPlanList")
    ResponseData downLoadPlanList(@RequestParam(value = "ids") String ids);

    /**
     * Returns bare strings, while every other call here returns ResponseData.
     */
    @GetMapping(value = "/getOrgNameDict")
    List<String> getOrgNameDict();
}
