/*
 * Declares a Feign client for the rest/item endpoints of the service named by
 * app.services.index-manage, or index-manage by default. It manages index items (MaeIdxItemDTO) as
 * a tree: listing, adding, updating and deleting nodes, lookups by system, code or parent,
 * map-related lists, key-uniqueness checks and the largest sort value. Node edits come in two
 * forms: the separate add, update and delete calls that take parentId and sort, and the
 * addOrUpdateNode and recursiveDelete pair, which take only the DTO or the id.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import org.springframework.web.bind.annotation.PathVariable;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.DeleteMapping;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ResponseResult;
import java.util.HashMap;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/item")
public interface ItemClient {

    @GetMapping("/getItemList")
    List<MaeIdxItemDTO> getItemList();

    @GetMapping("/getItemRemoveMapList")
    List<MaeIdxItemDTO> getItemRemoveMapList();

    /**
     * The item is sent as the JSON body and parentId as an optional query parameter.
     */
    @PostMapping("/addItemNode")
    String addItemNode(@RequestBody MaeIdxItemDTO maeIdxItemDTO, @RequestParam(name = "parentId",required = false) String parentId);

    @PostMapping("/updateItemNode")
    String updateItemNode(@RequestBody MaeIdxItemDTO maeIdxItemDTO);

    /**
     * All three are optional query parameters, and sort is a boxed Integer that may be null.
     */
    @PostMapping("/deleteItemNode")
    String deleteItemNode(@RequestParam(name = "id",required = false) String id,
                          @RequestParam(name = "parentId",required = false) String parentId,
                          @RequestParam(name = "sort",required = false) Integer sort);

    @PostMapping("/itemSaveFile")
    String saveFile(@RequestParam(name = "excel") File excel);
    @GetMapping("/getAllNodes")
    List<MaeIdxItemDTO> getAllNodes();

    /**
     * 体系id查全部关联指标
     * @param sysId
     * @return
     */
    @GetMapping("/getItemsBySysId")
    List<MaeIdxItemDTO> getItemsBySysId(@RequestParam(name = "sysId") String sysId);

    /**
     * 获得所有指标id和指标名
     * @return
     */
    @GetMapping("/getItemNamesAndIds")
    List<Map<String,Object>> getItemNamesAndIds();

    /**
     * 根据proType获得指标id和指标名
     * @param proType
     * @return
     */
    @GetMapping("/getItemNamesAndIdsByProType")
    List<Map<String,Object>> getItemNamesAndIdsByProType(@RequestParam(name = "proType") String proType);

    /**
     * A POST that carries only optional query parameters and no body.
     */
    @PostMapping("/getMaeIdxItemByCkItemNameList")
    List<MaeIdxItemDTO> getMaeIdxItemByCkItemNameList( @RequestParam(name = "jcName", required = false)String jcName,@RequestParam(name = "proType",required = false)String proType);

    /**
     * pId is optional, so the declaration accepts a null parent id.
     */
    @GetMapping("/getMaeIdxItemListByPId")
    List<MaeIdxItemDTO> getMaeIdxItemListByPId(@RequestParam(name = "pId", required = false)String pId);

    /**
     * 展示在地图的目录
     * @return
     */
    @GetMapping("/getShowInMapList")
    List getShowInMapList();

    /**
     * 根据目录id 获取关联图层
     * @param id
     * @return
     */
    @GetMapping("/getLinkedMapList")
    List getLinkedMapList(@RequestParam(name = "id", required = false) String id);

    /**
     * dm 同时作路径段和查询参数：服务端按查询参数读取
     */
    @GetMapping("/maeIdxItem/{dm}")
    MaeIdxItemDTO getMaeIdxItemByDm(@PathVariable("dm") @RequestParam(name = "dm") String dm);

    /**
     * Like getMaeIdxItemByDm, the same value fills both the path and the query: pId p1 gives GET
     * rest/item/recursion/maeIdxItem/list/p1?pId=p1.
     */
    @GetMapping("/recursion/maeIdxItem/list/{pId}")
    List<MaeIdxItemDTO> recursionItemListByParentId(@PathVariable("pId") @RequestParam(name = "pId") String pId);

    /**
     * Both id and dm are optional query parameters, and the reply body is returned as a plain
     * string.
     */
    @GetMapping("/numInspReminder")
    String numInspReminder(@RequestParam(name = "id", required = false) String id, @RequestParam(name = "dm", required = false) String dm);

    @PostMapping("/addOrUpdateNode")
    boolean addOrUpdateNode(@RequestBody MaeIdxItemDTO maeIdxItemDTO);

    /**
     * Issued as HTTP DELETE, with the id in the query string.
     */
    @DeleteMapping("recursiveDelete")
    boolean recursiveDelete(@RequestParam("id") String id);

    /**
     * A POST with query parameters only: id may be omitted, while dicKey is required.
     */
    @PostMapping("checkUniqueDicKey")
    ResponseResult checkUniqueDicKey(@RequestParam(value = "id", required = false) String id, @RequestParam("dicKey") String dicKey);

    @GetMapping("/getMaxSort")
    Integer getMaxSort(@RequestParam(value = "parentId", required = false) String parentId);

    /**
     * The map is serialized as the JSON request body, so every value in it must be
     * JSON-serializable.
     */
    @PostMapping("/listByParamap")
    List<MaeIdxItemDTO> listByParamap(@RequestBody HashMap<String, Object> paramMap);
}
