/*
 * Declares a Feign client under rest/kjyzx for spatial check data, which reads check data and a
 * detail table for a check result, saves exception items, and deletes them by check result id.
 */
package cn.syvatec.gtc.landplan.examine.common.client;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrSpaceItemDTO;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("rest/kjyzx")
public interface KjyzxClient {

    /**
     * Returns raw maps for one system id and crId pair, and the map keys are defined by the remote
     * response.
     */
    @GetMapping("getKjCheckDataList")
    List<Map> getKjCheckDataList(@RequestParam("sysId") String sysId, @RequestParam("crId") String crId);

    /**
     * Returns a table of OrSpaceItemDTO rows for one item and check result, filtered by isPass,
     * which is sent as a string.
     */
    @GetMapping("getSpaceDetailsTable")
    public TableRequestList<OrSpaceItemDTO> getSpaceDetailsTable(@RequestParam("itemId") String itemId,
                                                             @RequestParam("crId") String crId,
                                                             @RequestParam("isPass") String isPass);

    /**
     * 保存空间相关信息
     *
     * @param list
     * @return
     */
    @PostMapping("saveExceptionList")
    Boolean saveExceptionList(@RequestBody List<OrSpaceItemDTO> list);


    /**
     * 删除质量性一致检查结果
     *
     * @param crResultId
     * @return java.lang.Boolean
     */
    @PostMapping("deleteKjSpaceList")
    Boolean deleteKjSpaceList(@RequestParam("ckResultId") String crResultId);

}
