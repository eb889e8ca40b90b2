/*
 * Declares a Feign client under rest/twyzx for uniformity checks. It initializes check data for a
 * record and check result, lists OrUniformityDTO rows by result or by system, and saves or deletes
 * them.
 */
package cn.syvatec.gtc.landplan.examine.common.client;

import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrUniformityDTO;

import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("rest/twyzx")
public interface TwyzxClient {

    /**
     * 单项检查-登记管理时序执行
     *
     * @param id
     * @param crId
     */
    @GetMapping("initData")
   HashMap initData(@RequestParam("id") String id, @RequestParam("crId") String crId);

    /**
     * Takes the same id and crId as initData but calls initYtflData. The usage-classification rows
     * are read back through getYtflOrUniformityList.
     */
    @GetMapping(value = "initYtflData")
    HashMap initYtflData(@RequestParam("id") String id, @RequestParam("crId") String crId);

    /**
     * 根据systemId查询用途分类
     * @param id
     * @param ckResultId
     */
    @GetMapping(value = "getYtflOrUniformityList")
    List<OrUniformityDTO> getYtflOrUniformityList(@RequestParam("systemId") String id, @RequestParam("crId") String ckResultId);

    /**
     * Reads rows by check result id alone, with no system filter.
     */
    @GetMapping(value = "getOrUniformityList")
    List<OrUniformityDTO> getOrUniformityList(@RequestParam("ckResultId") String ckResultId);

    @PostMapping("twCheck/save")
    Boolean twCheckSave(@RequestBody OrUniformityDTO orUniformityDTO);

    /**
     * Posts the whole list in one request body, whereas twCheckSave sends a single DTO.
     */
    @PostMapping("twCheck/save/list")
    Boolean twCheckSaveList(@RequestBody List<OrUniformityDTO> orUniformityDTOList);

    /**
     * Deletion is keyed by the check result id, the same key that getOrUniformityList reads by.
     */
    @PostMapping("twCheck/del")
    Boolean twCheckDel(@RequestParam("ckResultId") String ckResultId);

}
