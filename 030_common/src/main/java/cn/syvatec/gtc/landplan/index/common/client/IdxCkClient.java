/*
 * Declares a Feign client for the rest/idxck endpoints of the service named by
 * app.services.index-manage, or index-manage by default. It reads and edits check items
 * (OrCkItemDTO), their tree, their relation rows and their links to index items and systems.
 * Requests are built from the annotations alone: scalars become query parameters, while the DTOs
 * and the id list become JSON bodies.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.model.CkItemRelMaeItems;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrIdxCkRelDTO;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/idxck")
public interface IdxCkClient {

    /**
     * Raw List return: the element types follow whatever the decoder builds from the JSON, so
     * callers must cast.
     */
    @GetMapping("/getIdxCkList")
    List getIdxCkList(@RequestParam(name = "id", required = false) String id);

    @GetMapping("/getIdxCkDataList")
    List getIdxCkDataList();

    /**
     * The reply nests lists of generic key-value maps under string keys, and no DTO typing is
     * applied to it.
     */
    @GetMapping("/getCheckRuleLeafNode")
    Map<String,List<Map<String,Object>>> getCheckRuleLeafNode(@RequestParam(name = "parentId", required = false) String parentId);

    @GetMapping("/getCheckRuleRootNode")
    List<Map<String, Object>> getCheckRuleRootNode();

    /**
     * The mapping names no HTTP method, so Spring Cloud OpenFeign's contract sends this request as
     * GET.
     */
    @RequestMapping("/getIdxCkTreeList")
    List<MaeIdxItemDTO> getIdxCkTreeList();

    @PostMapping("/addIdxCkNode")
    String addIdxCkNode(@RequestBody OrCkItemDTO orCkItemDTO);

    @PostMapping("/updateIdxCkNode")
    String updateIdxCkNode(@RequestBody OrCkItemDTO orCkItemDTO);

    @GetMapping("/findOrCkItemById")
    OrCkItemDTO findOrCkItemById(@RequestParam("id") String id);

    /**
     * Both parameters are optional query values, and sort is a boxed Integer that may be null.
     */
    @PostMapping("/deleteIdxCkNode")
    String deleteIdxCkNode(@RequestParam(name = "id", required = false) String id,
                           @RequestParam(name = "sort", required = false) Integer sort);

    /**
     * nodes is passed as a single string query parameter rather than as a body, so the caller must
     * encode any structure it holds.
     */
    @PostMapping("/saveIdxCkNode")
    String saveIdxCkNode(@RequestParam(name = "ciid", required = false) String ciid,
                         @RequestParam(name = "nodes", required = false) String nodes);

    @GetMapping("/getIdxListDataByciid")
    List getIdxListDataByciid(@RequestParam(name = "ciid", required = false) String ciid);


    /**
     * The Java parameter is named ckId, but it is sent as the ciId query parameter, and the server
     * sees only that wire name.
     */
    @GetMapping("/getOrIdxCkRelListByCiId")
    List<OrIdxCkRelDTO> getOrIdxCkRelListByCiId(@RequestParam(name = "ciId", required = false) String ckId);

    /**
     * 根据检查项关联数据原始Id获取检查项
     *
     */
    @GetMapping("/getOrCkItemByForeignId")
    OrCkItemDTO getOrCkItemByForeignId(@RequestParam(name = "key", required = false) String key,
              @RequestParam(name = "value", required = false) String value);

    @GetMapping("/getOrCkItemList")
    List<OrCkItemDTO> getOrCkItemList();

    @GetMapping("/getOrCkItemListByPlanType")
    List<OrCkItemDTO> getOrCkItemListByPlanType(@RequestParam(name = "planType",required = false) String planType);

    /**
     * Returns generic maps rather than DTOs, filtered by an optional planType.
     */
    @GetMapping("/getOrCkItemRelSystemList")
    List<Map<String,Object>> getOrCkItemRelSystemList(@RequestParam(name = "planType",required = false) String planType);

    /**
     * Posts the id list as a JSON array body, and each returned row is a map from string to
     * string.
     */
    @PostMapping("/getCkItemAndIdxSystemByCkItemIdList")
    List<Map<String,String>> getCkItemAndIdxSystemByCkItemIdList(@RequestBody List<String> ckItemId);

    @GetMapping("/getOrCkItemRelMaeItemList")
    List<CkItemRelMaeItems> getOrCkItemRelMaeItemList(@RequestParam(name = "planType", required = false) String planType);
}
