/*
 * Maps the index-manage service's rest/dict endpoints to Feign calls that read and edit the
 * LspDict tree. Node edits send the LspDict as the body, with parentId, id and sort as query
 * parameters. Some wire names differ from the Java ones: findDictByDicId sends dicId, deleteNode
 * sends id, and the one-argument getDictList sends dictKey. The two getDictList overloads go to
 * different paths, /getDictList and /dict/list. Calls mapped only with @RequestMapping go out as
 * GET.
 */
package cn.syvatec.gtc.landplan.common.clients.index;

import cn.syvatec.gtc.landplan.common.entity.examine.LspDict;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description 指标审查 字典项客户端
 */
@FeignClient(value = "index-manage")
@RequestMapping(value = "rest/dict")
public interface DictClient {

    /**
     * 新增、编辑字典项
     *
     * @param lspDict
     * @return
     */
    @PostMapping(value = "/saveDict")
    boolean saveDict(@RequestBody LspDict lspDict);

    /**
     * 获取字典项列表
     *
     * @return
     */
    @RequestMapping(value = "/getDictList")
    List<LspDict> getDictList();

    /**
     * 获取所有字典项根节点
     *
     * @return
     */
    @PostMapping(value = "/findRootDicts")
    List<LspDict> findRootDicts();

    /**
     * 获取字典项-ajax加载子节点
     *
     * @param parentDictId
     * @return
     */
    @PostMapping(value = "/findDictByDicId")
    LspDict findDictByDicId(@RequestParam(value = "dicId") String parentDictId);

    /**
     * 添加节点
     *
     * @param lspDict
     * @return
     */
    @PostMapping(value = "/addNode")
    String addNode(@RequestBody LspDict lspDict, @RequestParam(name = "parentId", required = false) String parentId);

    /**
     * 修改节点
     *
     * @param node
     * @return
     */
    @PostMapping(value = "/updateNode")
    String updateNode(@RequestBody LspDict node);

    /**
     * 删除节点
     *
     * @param nodeId
     * @return
     */
    @PostMapping(value = "/deleteNode")
    String deleteNode(@RequestParam(name = "id", required = false) String nodeId,
                      @RequestParam(name = "parentId", required = false) String parentId,
                      @RequestParam(name = "sort", required = false) Integer sort);

    /**
     * Posts four region-code parameters to getXzqDatalist. None of them sets required = false, so
     * each is a required parameter. The reply is decoded into a raw Map whose keys this interface
     * does not define.
     */
    @PostMapping(value = "getXzqDatalist")
    Map getXzqDatalist(@RequestParam("xzqdm") String xzqdm,
                              @RequestParam("xzqdmSxq") String xzqdmSxq,
                              @RequestParam("xzqdmSq") String xzqdmSq,
                              @RequestParam("showType") String showType);

    /**
     * 根据dictKey获取字典项列表
     *
     * @param  className
     * @return
     */
    @GetMapping(value = "/dict/list")
    List getDictList(@RequestParam(value = "dictKey", required = false) String className);

    /**
     * 根据dictKey获取字典项
     *
     * @param  dictKey
     * @return
     */
    @GetMapping(value = "/dict")
    @ResponseBody
    LspDict getDict(@RequestParam(value = "dictKey", required = false) String dictKey);
}
