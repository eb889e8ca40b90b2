/*
 * Feign client for Dict entries held by the resource-core service under /dict. Lookups carry their
 * key either as a path segment (type, key, parentId, dicId, id) or as request parameters
 * (queryDictsByType, saveDictParams, updateDict). Only saveDict sends a whole Dict as a JSON body,
 * and it is the only call pinned to POST. The rest declare no HTTP method.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.Dict;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * This uses the same service name as KeywordClient, so both clients reach the same discovered
 * service.
 */
@FeignClient("resource-core")
@RequestMapping("/dict")
public interface DictClient {
    @PostMapping("/saveDict")
    Dict saveDict(@RequestBody Dict dict);

    /**
     * Takes type in the path and returns a single Dict, while queryDictsByType below sends type as
     * a request parameter and returns a list.
     */
    @RequestMapping("/findDictByType/type/{type}")
    Dict findDictByType(@PathVariable(name = "type") String type);

    @RequestMapping("/findValueByKey/key/{key}")
    Dict findValueByKey(@PathVariable(name = "key") String key);

    @RequestMapping("/findDefaultDicts/parentId/{parentId}")
    List<Dict> findDefaultDicts(@PathVariable(name = "parentId") String parentId);

    @RequestMapping("/findRootDicts")
    List<Dict> findRootDicts();

    /**
     * All parameters are marked optional, but isAdd is a primitive boolean, so it always carries a
     * value.
     */
    @RequestMapping("/saveDictParams")
    Dict saveDictParams(
            @RequestParam(name = "dictParentId", required = false) String dictParentId,
            @RequestParam(name = "dictId", required = false) String dictId,
            @RequestParam(name = "dictKey", required = false) String dictKey,
            @RequestParam(name = "dictValue", required = false) String dictValue,
            @RequestParam(name = "dictTitle", required = false) String dictTitle,
            @RequestParam(name = "isAdd", required = false) boolean isAdd,
            @RequestParam(name = "parentDictKey", required = false) String parentDictKey
    );

    /**
     * The return is void, so the caller learns nothing about the deleted entry.
     */
    @RequestMapping("/deleteDict/{id}")
    void deleteDict(@PathVariable(name = "id") String id);

    /**
     * The bracketed name nodeArr[] is kept as written, and each array element goes out under that
     * name alongside the type parameter.
     */
    @RequestMapping("/updateDict")
    public Dict updateDict(
            @RequestParam(name = "nodeArr[]") String[] nodeArr,
            @RequestParam(name = "type") String type);

    @RequestMapping("/findDictByDicId/dicId/{dicId}")
    public Dict findDictByDicId(@PathVariable(name = "dicId") String dicId);

    @RequestMapping("/queryDictsByType")
    List<Dict> queryDictsByType(@RequestParam(name = "type") String type);
}
