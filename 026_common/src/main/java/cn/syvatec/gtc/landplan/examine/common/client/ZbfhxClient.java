/*
 * Declares a Feign client under rest/zbfhx for indicator checks. It finds check results for a
 * check item and project, initializes indicator data for a result and system, lists ZbCheckIdxDTO
 * rows, and saves or deletes them.
 */
package cn.syvatec.gtc.landplan.examine.common.client;

import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.ZbCheckIdxDTO;

import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("rest/zbfhx")
public interface ZbfhxClient {

    /**
     * Returns a list of results rather than a single id, and both ciId and project_id are
     * required.
     */
    @GetMapping("getCkResultId")
    List<OrCkResultDTO> getCkResultId(@RequestParam("ciId") String ciId,@RequestParam("project_id") String projectId);

    /**
     * The path carries a -new suffix that the method name lacks, and the system id is sent as
     * system_id.
     */
    @GetMapping("initZbData-new")
    HashMap initZbData(@RequestParam("ckResultId") String ckResultId,@RequestParam("system_id") String system_id);

    @GetMapping("getOrConformityList")
    List<ZbCheckIdxDTO> getOrConformityList(@RequestParam("ckResultId") String ckResultId);

    @PostMapping("zbCheck/save")
    Boolean zbCheckSave(@RequestBody ZbCheckIdxDTO zbCheckIdxDTO);

    /**
     * Sends every item in one request body, whereas zbCheckSave posts a single DTO.
     */
    @PostMapping("zbCheck/save/list")
    Boolean zbCheckSaveList(@RequestBody List<ZbCheckIdxDTO> zbCheckIdxDTOList);

    /**
     * Deletion uses the same ckResultId key that getOrConformityList reads by.
     */
    @PostMapping("zbCheck/del")
    Boolean zbCheckDel(@RequestParam("ckResultId") String ckResultId);
}
