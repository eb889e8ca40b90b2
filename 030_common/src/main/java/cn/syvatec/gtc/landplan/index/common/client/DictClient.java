/*
 * Declares a Feign client over the rest/dict endpoints of the service named by
 * app.services.index-manage, or index-manage by default. It covers dictionary lookups, tree-node
 * editing, the getXzqDatalist map and dictionary check-item links. Each call becomes one
 * synchronous HTTP request built only from the Spring MVC annotations. @RequestParam values go
 * into the query string, @RequestBody objects are serialized as JSON, and the reply body is
 * decoded into the declared return type. No state is shared between calls and no call order is
 * required.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.DictCkRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.web.bind.annotation.DeleteMapping;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ResponseResult;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/dict")
public interface DictClient {

    @GetMapping("/findTitleByKey")
    String findTitleByKey(@RequestParam("key") String key);

    @PostMapping("/saveDict")
    boolean saveDict(@RequestBody LspDictDTO lspDictDTO);

    /**
     * This overloads getDictList(String) below, but the two go to different endpoints: the
     * no-argument form hits /getDictList and the one-argument form hits /dict/list, so the
     * signature decides which endpoint is called.
     */
    @GetMapping("/getDictList")
    List<LspDictDTO> getDictList();

    /**
     * Returns a raw List, so the element types depend on how the JSON decoder builds the reply,
     * and callers must cast.
     */
    @GetMapping("/getDictByKeyList")
    List getDictByKeyList(@RequestParam("key") String key);

    @GetMapping("/findRootDicts")
    List<LspDictDTO> findRootDicts();

    @GetMapping("/findDictByDicId")
    LspDictDTO findDictByDicId(@RequestParam("dicId") String dicId);

    /**
     * The node is sent as the JSON body and parentId as an optional query parameter, so the
     * declaration accepts a null parentId.
     */
    @PostMapping("/addNode")
    String addNode(@RequestBody LspDictDTO lspDictDTO, @RequestParam(name = "parentId",required = false) String parentId);

    @PostMapping("/updateNode")
    String updateNode(@RequestBody LspDictDTO lspDictDTO);

    /**
     * All three parameters are optional query values, and sort is a boxed Integer, so callers may
     * pass null for any of them.
     */
    @PostMapping("/deleteNode")
    String deleteNode(@RequestParam(name = "id",required = false) String id,
                      @RequestParam(name = "parentId",required = false) String parentId,
                      @RequestParam(name = "sort",required = false) Integer sort);

    /**
     * All four query parameters are required, and the reply is decoded into an untyped Map.
     */
    @GetMapping("getXzqDatalist")
    Map getXzqDatalist(@RequestParam("xzqdm") String xzqdm, @RequestParam("xzqdmSxq") String xzqdmSxq, @RequestParam("xzqdmSq") String xzqdmSq,
                       @RequestParam("showType") String showType);

    @GetMapping("/dict/list")
    List<LspDictDTO> getDictList(@RequestParam(value = "dictKey", required = false) String dictKey);

    @GetMapping("/dict/listByKeyAndPid")
    List<LspDictDTO> listByKeyAndPid(@RequestParam(value = "dictKey") String dictKey, @RequestParam(value = "parentId", required = false) String parentId);

    @GetMapping("/dict/direct/list")
    List<LspDictDTO> getDirectDictList(@RequestParam(value = "dictKey", required = false) String dictKey);

    @GetMapping("/dict/parentId/list")
    List<LspDictDTO> getDirectParentIdList(@RequestParam(value = "parentId", required = false) String parentId);

    @GetMapping("/dict")
    LspDictDTO getDict(@RequestParam(value = "dictKey", required = false) String dictKey);

    @GetMapping("/getDicTreeListByPid")
    List<LspDictTreeDTO> getDicTreeListByPid(@RequestParam(value = "key", required = false) String key);

    @GetMapping("/getDictCkRelListByCiId")
    @ApiOperation(value = "根据ciId 查询字典检查项关联数据")
    List<DictCkRelDTO> getDictCkRelListByCiId(@RequestParam("ciId") String ciId);


    @GetMapping("/getDefalutListByDicKey")
    List<LspDictDTO> getDefalutListByDicKey();

    /**
     * Posts the key set as a JSON array in the body and returns lists of LspDictDTO grouped under
     * string keys.
     */
    @PostMapping("/findByDicKeySet")
    Map<String, List<LspDictDTO>> findByDicKeySet(@RequestBody Set<String> dicKeySet);

    @GetMapping("/getDefaultXzq")
    LspDictDTO getDefaultXzq();

    @PostMapping("/addOrUpdateNode")
    boolean addOrUpdateNode(@RequestBody LspDictDTO lspDictDTO);

    /**
     * Issued as HTTP DELETE, with the id carried as a query parameter rather than as a path
     * segment.
     */
    @DeleteMapping("recursiveDelete")
    boolean recursiveDelete(@RequestParam("id") String id);

    @GetMapping("/getRootList")
    List<LspDictDTO> getRootList();

    /**
     * A POST that carries only query parameters and no body: id may be omitted, while dicKey is
     * required.
     */
    @PostMapping("checkUniqueDicKey")
    ResponseResult checkUniqueDicKey(@RequestParam(value = "id", required = false) String id, @RequestParam("dicKey") String dicKey);

    @GetMapping("/getMaxSort")
    Integer getMaxSort(@RequestParam(value = "parentId", required = false) String parentId);
}
