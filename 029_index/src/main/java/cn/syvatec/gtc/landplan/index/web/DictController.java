/*
 * Serves the dictionary table over REST under rest/dict, passing each request to the injected
 * DictService and returning plain values, DTOs or maps. Entities come back from the service and
 * are turned into DTOs either through EntityTransf.getLspDictList or one at a time with Spring's
 * BeanUtils.copyProperties. The only write paths are addOrUpdateNode, which stamps the update
 * time, then clears the description flag on sibling entries, then saves, and recursiveDelete,
 * which reports any failure as false. Most lookups that find nothing return an empty string, DTO,
 * list or map, while getDefaultXzq returns null.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.core.model.enums.ErrorCodeEnum;
import cn.syvatec.gtc.landplan.index.common.domain.dto.DictCkRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ResponseResult;
import cn.syvatec.gtc.landplan.index.entity.DictCkRel;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.util.EntityTransf;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * RefreshScope makes Spring build a new instance of this bean when the configuration context is
 * refreshed, and CrossOrigin allows cross-origin calls to every handler here.
 */
@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/dict")
@Api(value = "DictController", tags = "字典表接口")
public class DictController {

    /**
     * Used only by recursiveDelete, while the instance logger below is used by getXzqDatalist.
     */
    private static final Logger log = LoggerFactory.getLogger(DictController.class);

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * The only collaborator; every handler reads or writes dictionary data through it.
     */
    @Autowired
    private DictService dictService;

    /**
     * 根据key查询主题名称
     *
     * @param key
     * @return
     */
    @GetMapping("/findTitleByKey")
    public String findTitleByKey(@RequestParam(value = "key") String key) {
        // Starts empty, so an unknown key returns an empty string rather than null.
        String title = "";
        LspDict lspDict = dictService.findValueByKey(key);
        if (lspDict != null) {
            title = lspDict.getTitle();
        }
        return title;
    }

    /**
     * 根据dicId查询字典数据
     *
     * @param dicId
     * @return
     */
    @GetMapping("/findDictByDicId")
    @ApiOperation(value = "根据dicId查询字典数据")
    LspDictDTO findDictByDicId(@RequestParam(value = "dicId") String dicId) {
        LspDictDTO dictDTO = new LspDictDTO();
        LspDict lspDict = dictService.getById(dicId);
        // Spring's copyProperties rejects a null source. An id with no entry therefore returns
        // an empty DTO.
        if (lspDict != null) {
            BeanUtils.copyProperties(lspDict, dictDTO);
        }
        return dictDTO;
    }

    /**
     * 根据空parentId查询字典列表
     *
     * @return
     */
    @GetMapping("/findRootDicts")
    @ApiOperation(value = "根据空parentId查询字典列表")
    List<LspDictDTO> findRootDicts() {
        List<LspDict> lspDictList = dictService.findRootDicts();
        return EntityTransf.getLspDictList(lspDictList);
    }


    /**
     * 查询全部字典列表
     *
     * @return
     */
    @GetMapping("/getDictList")
    @ApiOperation(value = "查询字典列表")
    public List<LspDictDTO> getDictList() {
        // Sorts by the sort column in ascending order, so entries come back in display order
        // across all levels of the tree.
        List<LspDict> lspDictList = dictService.list(new QueryWrapper<LspDict>()
                .orderByAsc(true, "sort"));
        return EntityTransf.getLspDictList(lspDictList);
    }

    /**
     * Returns a raw list that mixes two kinds of element: a single LspDict for a child with no
     * children of its own, or a list made of that child's children followed by the child itself.
     * For example, child A with children a1 and a2 yields [a1, a2, A], while a childless B yields
     * B alone.
     */
    @GetMapping("/getDictByKeyList")
    @ApiOperation(value = "获取字典数据")
    public List getDictByKeyList(@RequestParam(value = "key", required = false) String key) {
        List  list = new ArrayList<>();
        LspDict lspDict = dictService.findByDicKey(key);
        // Children are loaded only when the lookup finds an entry carrying a non-blank id,
        // otherwise the list comes back empty.
        if (lspDict != null && StringUtils.isNotBlank(lspDict.getId())) {
            List<LspDict> tempList = new ArrayList<>();
            // Children of the "nf" entry are ordered by DIC_KEY in descending order; children of
            // any other key are ordered by SORT in ascending order.
            if(StringUtils.equals("nf",key)){
                tempList = dictService.list(new QueryWrapper<LspDict>().eq("PARENT_ID", lspDict.getId()).orderByDesc(true, "DIC_KEY"));
            }else{
                tempList = dictService.list(new QueryWrapper<LspDict>().eq("PARENT_ID", lspDict.getId()).orderByAsc(true, "SORT"));
            }
            if (CollectionUtils.isNotEmpty(tempList)) {
                for (LspDict tempLspDict : tempList) {
                    // Runs one extra query per child, so the number of queries grows with the
                    // number of direct children.
                    List<LspDict> xsList = dictService.list(new QueryWrapper<LspDict>().eq("PARENT_ID", tempLspDict.getId()).orderByAsc(true, "SORT"));
                    if (CollectionUtils.isNotEmpty(xsList)) {
                        // The parent is appended after its own children, so callers find it as the
                        // last element of the nested list.
                        xsList.add(tempLspDict);
                        list.add(xsList);
                    } else {
                        list.add(tempLspDict);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 添加或更新字典节点
     *
     * @return
     */
    @PostMapping(value = "/addOrUpdateNode")
    @ApiOperation(value = "添加节点")
    public boolean addOrUpdateNode(@RequestBody LspDictDTO lspDictDTO) {
        // The update time is set on the DTO before copying, so it overrides any time the client
        // sent, for inserts and updates alike.
        lspDictDTO.setUpdateat(new Date(System.currentTimeMillis()));
        LspDict lspDict = new LspDict();
        BeanUtils.copyProperties(lspDictDTO, lspDict);
        // Must run before saveOrUpdate: the sibling rows are rewritten first, and the entry being
        // saved is written last with its own description intact.
        xzqOrNdChange(lspDict);
        return dictService.saveOrUpdate(lspDict);
    }

    /**
     * 更新行政区和年度字典数据
     *
     * @param lspDict
     */
    private void xzqOrNdChange(LspDict lspDict) {
        if (lspDict != null && StringUtils.equals("on", lspDict.getDescription()) && StringUtils.isNotBlank(lspDict.getParentId())) {
            String parentId = lspDict.getParentId();
            String dicKey = lspDict.getDicKey();
            LspDict lspDictPar = dictService.getById(parentId);
            if (lspDictPar != null && (StringUtils.equals("nd", lspDictPar.getDicKey()) || StringUtils.equals("xzq", lspDictPar.getDicKey()))) {
                List<LspDict> dictList = dictService.findDirectDictListByParentId(parentId);
                if (CollectionUtils.isNotEmpty(dictList)) {
                    for (LspDict dictVo : dictList) {
                        // Siblings that already have a blank description are skipped, so only rows
                        // that actually change are written back.
                        if (StringUtils.isNotBlank(dictVo.getDescription()) && !StringUtils.equals(dicKey, dictVo.getDicKey())) {
                            dictVo.setDescription("");
                            dictService.updateById(dictVo);
                        }
                    }
                }
            }

        }
    }

    @DeleteMapping("recursiveDelete")
    @ApiOperation(value = "递归删除")
    boolean recursiveDelete(@RequestParam(value = "id") String id) {
        // Any exception from the service is logged with its message only and turned into a false
        // result, so the caller never sees the cause.
        try {
            dictService.recursiveDelete(id);
        } catch (Exception e) {
            log.error("字典项递归删除失败 {}",e.getMessage());
            return false;
        }
        return true;
    }


    @GetMapping("getXzqDatalist")
    @ApiOperation(value = "递归查询")
    public Map getXzqDatalist(@RequestParam(value = "xzqdm") String xzqdm,
                                  @RequestParam(value = "xzqdmSxq") String xzqdmSxq,
                                  @RequestParam(value = "xzqdmSq") String xzqdmSq,
                                  @RequestParam(value = "showType") String showType) {
        // Raw map; it holds the single key "lspDictList" only when the service call succeeds.
        Map map = new HashMap<>();
        List<LspDict> lspDictList = new ArrayList<>();
        try {
            List<String> list = new ArrayList<>();
            // The comma-separated xzqdmSq is split into a list, so "a,b" becomes ["a", "b"]. The
            // list is passed under the lowercase key "xzqdmsq", while the other three values keep
            // their parameter names as keys.
            String[] sqArr = xzqdmSq.split(",");
            for (int i = 0; i < sqArr.length; i++) {
                list.add(sqArr[i]);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("xzqdm", xzqdm);
            params.put("xzqdmSxq", xzqdmSxq);
            params.put("xzqdmsq", list);
            params.put("showType", showType);
            // A blank xzqdm skips the service call, and an empty map is returned.
            if (StringUtils.isNotBlank(xzqdm)) {
                lspDictList = dictService.getXzqDataByDictKey(params);
                map.put("lspDictList", lspDictList);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so a failure looks the same to the caller as a
            // blank xzqdm.
            logger.error(e.getMessage());
        }
        return map;
    }


    /**
     * 根据dictKey递归查询所有相应字典数据
     *
     * @param dictKey
     * @return
     */
    @GetMapping("/dict/list")
    @ApiOperation(value = "根据dictKey递归查询所有相应字典数据")
    public List<LspDictDTO> getDictList(@RequestParam(value = "dictKey", required = false) String dictKey) {
        // Shares the method name getDictList with the no-argument handler above; the two are told
        // apart by their parameters and mapped to different paths.
        List<LspDict> lspDictList = dictService.findDictListByDictKey(dictKey);
        return EntityTransf.getLspDictList(lspDictList);
    }

    /**
     * 根据dictKey查询所有相应字典数据
     *
     * @param dictKey
     * @return
     */
    @GetMapping("/dict/listByKeyAndPid")
    @ApiOperation(value = "根据dictKey查询所有相应字典数据")
    public List<LspDictDTO> listByKeyAndPid(@RequestParam(value = "dictKey") String dictKey,
                                            @RequestParam(value = "parentId", required = false) String parentId) {
        // parentId is optional and is passed to the service as null when absent.
        List<LspDict> lspDictList = dictService.listByKeyAndPid(dictKey, parentId);
        return EntityTransf.getLspDictList(lspDictList);
    }

    /**
     * 根据dictKey查询直接子节点数据
     *
     * @param dictKey
     * @return
     */
    @GetMapping("/dict/direct/list")
    @ApiOperation(value = "根据dictKey查询直接子节点数据")
    List<LspDictDTO> getDirectDictList(@RequestParam(value = "dictKey", required = false) String dictKey) {
        // Returns only the first level below the entry with this dictKey, unlike /dict/list, which
        // is named and documented as recursive.
        List<LspDict> directDictListByDictKey = dictService.findDirectDictListByDictKey(dictKey);
        return EntityTransf.getLspDictList(directDictListByDictKey);
    }

    /**
     * 根据parentId查询直接子节点数据
     *
     * @param parentId
     * @return
     */
    @GetMapping("/dict/parentId/list")
    List<LspDictDTO> getDirectParentIdList(@RequestParam(value = "parentId", required = false) String parentId) {
        List<LspDict> directDictListByParentId = dictService.findDirectDictListByParentId(parentId);
        return EntityTransf.getLspDictList(directDictListByParentId);
    }

    /**
     * 根据dictKey查询字典数据
     *
     * @param dictKey
     * @return
     */
    @GetMapping("/dict")
    @ApiOperation(value = "根据dictKey查询字典数据")
    public LspDictDTO getDict(@RequestParam(value = "dictKey", required = false) String dictKey) {
        // dictKey is optional, so a null key reaches the service when it is omitted.
        LspDict lspDict = dictService.findByDicKey(dictKey);
        LspDictDTO lspDictDTO = new LspDictDTO();
        // When no entry has this dictKey an empty DTO is returned.
        if (lspDict != null) {
            BeanUtils.copyProperties(lspDict, lspDictDTO);
        }
        return lspDictDTO;
    }


    /**
     * 根据ciId 查询字典检查项关联数据
     *
     * @param ciId
     * @return
     */
    @GetMapping("/getDictCkRelListByCiId")
    @ApiOperation(value = "根据ciId 查询字典检查项关联数据")
    public List<DictCkRelDTO> getDictCkRelListByCiId(String ciId) {
        List<DictCkRelDTO> dictCkRelDTOS = new ArrayList<>();
        // ciId has no annotation and binds from the request parameter of the same name. Each
        // relation is copied into its own DTO in the order the service returns them.
        List<DictCkRel> list = dictService.getDictCkRelListByCiId(ciId);
        for (DictCkRel dictCkRel : list) {
            DictCkRelDTO dictCkRelDTO = new DictCkRelDTO();
            BeanUtils.copyProperties(dictCkRel, dictCkRelDTO);
            dictCkRelDTOS.add(dictCkRelDTO);
        }
        return dictCkRelDTOS;
    }

    /**
     * 根据key返回树形结构数据
     *
     * @param key
     * @return
     */
    @GetMapping("/getDicTreeListByPid")
    @ApiOperation(value = "根据key返回树形结构数据")
    public List<LspDictTreeDTO> getDicTreeListByPid(String key) {
        // The tree is built entirely by the service and returned without conversion.
        return dictService.getDicTreeList(key);
    }

    /**
     * 查询可用字典顶层节点
     *
     * @return List<LspDictDTO>
     */
    @GetMapping("/getRootList")
    public List<LspDictDTO> getRootList() {
        // Reuses the same root lookup that getMaxSort uses for blank parent ids.
        List<LspDict> rootList = dictService.getRootList();
        return EntityTransf.getLspDictList(rootList);
    }


    @GetMapping("/getDefalutListByDicKey")
    List<LspDictDTO> getDefalutListByDicKey() throws Exception {
        // The service already returns DTOs, and any checked exception it throws propagates to
        // Spring's error handling.
        return dictService.getDefalutListByDicKey();
    }

    /**
     * 根据dicKeySet 返回 查找dicKey对应的dic key及子列表
     *
     * @param dicKeySet dicKeySet
     * @return java.util.Map
     */
    @PostMapping("findByDicKeySet")
    Map<String, List<LspDictDTO>> findByDicKeySet(@RequestBody Set<String> dicKeySet) {
        // Each returned entity list is copied into DTOs under the same key.
        Map<String, List<LspDict>> keySet = dictService.findByDicKeySet(dicKeySet);
        HashMap<String, List<LspDictDTO>> hashMap = new HashMap<>(keySet.size());
        keySet.forEach((key, value) -> {
            List<LspDictDTO> arrayList = new ArrayList<>();
            for (LspDict lspDict : value) {
                LspDictDTO lspDictDTO = new LspDictDTO();
                BeanUtils.copyProperties(lspDict, lspDictDTO);
                arrayList.add(lspDictDTO);
                // The put sits inside the loop, so a key whose list is empty gets no entry in the
                // result, and a key with entries is re-put with the same list on each pass.
                hashMap.put(key, arrayList);
            }
        });
        return hashMap;
    }

    /**
     * 根据dicKeySet 返回 查找dicKey同级列表
     *
     * @param dicKeySet dicKeySet
     * @return java.util.Map
     */
    @RequestMapping(value = "findSiblingByDicKeySet", method = RequestMethod.POST)
    Map<String, List<LspDictDTO>> findSiblingByDicKeySet(@RequestBody Set<String> dicKeySet) {
        // Same conversion as findByDicKeySet, applied to the sibling lists the service returns for
        // each key.
        Map<String, List<LspDict>> keySet = dictService.findSiblingByDicKeySet(dicKeySet);
        HashMap<String, List<LspDictDTO>> hashMap = new HashMap<>(keySet.size());
        keySet.forEach((key, value) -> {
            List<LspDictDTO> arrayList = new ArrayList<>();
            for (LspDict lspDict : value) {
                LspDictDTO lspDictDTO = new LspDictDTO();
                BeanUtils.copyProperties(lspDict, lspDictDTO);
                arrayList.add(lspDictDTO);
                // As above, a key with an empty sibling list is left out of the returned map.
                hashMap.put(key, arrayList);
            }
        });
        return hashMap;
    }

    /**
     * 根据 dicKey set 返回 查找dicKey数据
     *
     * @param dicKeySet dicKeySet
     * @return java.util.Map
     */
    @RequestMapping(value = "findOneByDicKeySet", method = RequestMethod.POST)
    Map<String, LspDictDTO> findOneByDicKeySet(@RequestBody Set<String> dicKeySet) {
        // Exactly one entity per key, each copied to a DTO under the same key.
        Map<String, LspDict> keySet = dictService.findOneByDicKeySet(dicKeySet);
        HashMap<String, LspDictDTO> hashMap = new HashMap<>(keySet.size());
        keySet.forEach((key, value) -> {
            LspDictDTO lspDictDTO = new LspDictDTO();
            BeanUtils.copyProperties(value, lspDictDTO);
            hashMap.put(key, lspDictDTO);
        });
        return hashMap;
    }

    /**
     * 检查dicKey 的唯一性
     *
     * @param id
     * @param dicKey
     * @return ResponseResult
     */
    @PostMapping("checkUniqueDicKey")
    ResponseResult checkUniqueDicKey(@RequestParam(value = "id", required = false) String id,
                                     @RequestParam("dicKey") String dicKey) {
        // id is optional; the service receives null when it is absent.
        boolean unique =dictService.checkUniqueDicKey(id,dicKey);
        // A unique key gets a response built from the A0000 code alone, converted to an Integer. A
        // duplicate gets the A0001 code together with its message.
        if(unique){
            return new ResponseResult(Integer.valueOf(ErrorCodeEnum.A0000.getCode()));
        }
        return new ResponseResult(ErrorCodeEnum.A0001.getCode(), ErrorCodeEnum.A0001.getMsg());
    }

    /**
     * 获取同级下一个排序号（同级数量加一）
     * @param parentId
     * @return
     */
    @GetMapping("/getMaxSort")
    Integer getMaxSort(String parentId) {
        // Uses the root entries for a blank parent id, and otherwise the list from
        // listAllStartWithParentId with a null second argument.
        List<LspDict> dictionaryList = new ArrayList<>();
        if(StringUtils.isBlank(parentId)){
            dictionaryList = dictService.getRootList();
        }else{
            dictionaryList = dictService.listAllStartWithParentId(parentId,null);
        }
        // The result is the count plus one, so three entries give 4. An empty or null list gives
        // 1.
        if(CollectionUtils.isNotEmpty(dictionaryList)){
            return dictionaryList.size() + 1;
        }
        return 1;
    }

    /**
     * 查询默认的直接行政区字典
     * @param includeParent 是否包含父字典
     * @return
     */
    @GetMapping("/getDefaultDirectXzqList")
    List<LspDictDTO> getDefaultDirectXzqList(@RequestParam(value = "includeParent", required = false) boolean includeParent) {
        List<LspDict> directXzqList = dictService.getDefaultDirectXzqList(includeParent);
        return EntityTransf.getLspDictList(directXzqList);
    }

    /**
     * Unlike getDict and findDictByDicId, which return an empty DTO, this returns null when the
     * service finds no default entry.
     */
    @GetMapping("/getDefaultXzq")
    LspDictDTO getDefaultXzq() {
        LspDict defaultDirectXzq = dictService.getDefaultXzq();
        if(defaultDirectXzq != null){
            LspDictDTO lspDictDTO = new LspDictDTO();
            BeanUtils.copyProperties(defaultDirectXzq, lspDictDTO);
            return lspDictDTO;
        }
        return null;
    }

}
