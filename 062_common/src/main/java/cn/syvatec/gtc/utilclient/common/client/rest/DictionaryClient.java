/*
 * Declares a Spring Cloud OpenFeign client for the dictionary endpoints of a remote service. Feign
 * turns each method call into an HTTP request under /util/rest/v1/dictionary and maps the JSON
 * reply onto a DictionaryDTO, a list of them, or plain client id strings. Writes send the DTO or
 * the list as the request body. Every lookup sends its filters only as query parameters, including
 * the lookups mapped to POST. Entries form a tree that can be read as roots, direct children, all
 * descendants, or whole trees through listRootTree. The interface keeps no state and needs no
 * particular call order.
 */
package cn.syvatec.gtc.utilclient.common.client.rest;

import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name comes from the app.services.util-center property and falls back to util-center
 * when that property is unset. The contextId keeps this client's bean separate from other Feign
 * clients aimed at the same service. Parameters marked required = false are left out of the URL
 * when passed as null. For example, findNodes(null, null, "a", null, null, true) sends only name=a
 * and like=true. Because like is a primitive boolean, it always carries true or false, so its
 * defaultValue never applies on this side. Likewise, delete accepts id, code or both.
 */
@FeignClient(value = "${app.services.util-center:util-center}", contextId = "dictionaryClient")
@RequestMapping("/util/rest/v1/dictionary")
public interface DictionaryClient {

    /**
     * 添加数据字典
     * @param dictionary
     * @return
     */
    @PostMapping
    DictionaryDTO save(@RequestBody DictionaryDTO dictionary);

    /**
     * 更新数据字典
     * @param dictionary
     */
    @PutMapping
    DictionaryDTO update(@RequestBody DictionaryDTO dictionary);

    /**
     * 更新数据字典
     * @param dictionaries
     */
    @PutMapping("/updateBatch")
    List<DictionaryDTO> updateBatch(@RequestBody List<DictionaryDTO> dictionaries);

    /**
     * 根据ID或CODE删除
     * @param id
     * @param code
     */
    @DeleteMapping
    void delete(@RequestParam(value = "id", required = false) String id,
                @RequestParam(value = "code", required = false) String code);

    /**
     * 根据ID查找
     * @param id
     * @return
     */
    @GetMapping(value = "/findById")
    DictionaryDTO findById(@RequestParam(value = "id") String id);
    /**
     * 查找所有根节点
     * @param clientId
     * @return
     */
    @GetMapping(value = "/roots")
    List<DictionaryDTO> findRoots(@RequestParam(value = "clientId", required = false) String clientId,
                                  @RequestParam(value = "regionCode", required = false) String regionCode);

    /**
     * 查找所有根节点, 根据 ext1 ext2
     * @param clientId
     * @return
     */
    @GetMapping("/rootsWithExts")
    List<DictionaryDTO> findRootsWithExts(@RequestParam(value = "clientId", required = false) String clientId,
                                            @RequestParam(value = "regionCode", required = false) String regionCode,
                                            @RequestParam(value = "ext1", required = false) String ext1,
                                            @RequestParam(value = "ext2", required = false) String ext2);

    /**
     * 查找所有节点
     *
     * @param clientId
     * @param name 别名
     * @param ext1
     * @param ext2
     * @param like 是否模糊查询
     * @return
     */
    @PostMapping(value = "/get-node")
    List<DictionaryDTO> findNodes(@RequestParam(value = "clientId", required = false) String clientId,
                                  @RequestParam(value = "regionCode", required = false) String regionCode,
                                  @RequestParam(value = "name", required = false) String name,
                                  @RequestParam(value = "ext1", required = false) String ext1,
                                  @RequestParam(value = "ext2", required = false) String ext2,
                                  @RequestParam(value = "like", required = false, defaultValue = "false") boolean like);

    /**
     * 查找子节点
     * @param clientId
     * @param id 上级节点ID
     * @param code 上级节点CODE
     * @return
     */
    @PostMapping(value = "/get-children")
    List<DictionaryDTO> findChildren(@RequestParam(value = "clientId", required = false) String clientId,
                                         @RequestParam(value = "regionCode", required = false) String regionCode,
                                         @RequestParam(value = "id", required = false) String id,
                                         @RequestParam(value = "code", required = false) String code,
                                         @RequestParam(value = "name", required = false) String name,
                                         @RequestParam(value = "ext1", required = false) String ext1,
                                         @RequestParam(value = "ext2", required = false) String ext2,
                                         @RequestParam(value = "like", required = false, defaultValue = "false") boolean like);

    /**
     * 查找所有子节点
     * @param clientId
     * @param id 上级节点ID
     * @param code 上级节点CODE
     * @return
     */
    @PostMapping(value = "/get-all-children")
    List<DictionaryDTO> findChildrenRecursive(@RequestParam(value = "clientId", required = false) String clientId,
                                                  @RequestParam(value = "regionCode", required = false) String regionCode,
                                                  @RequestParam(value = "id", required = false) String id,
                                                  @RequestParam(value = "code", required = false) String code,
                                                  @RequestParam(value = "name", required = false) String name,
                                                  @RequestParam(value = "ext1", required = false) String ext1,
                                                  @RequestParam(value = "ext2", required = false) String ext2,
                                                  @RequestParam(value = "like", required = false, defaultValue = "false") boolean like);
    /**
     * 查找所有数据字典树
     * 可根据clientId、regionCode、ext1、ext2进行过滤
     * @param clientId
     * @return
     */
    @PostMapping(value = "/list-tree")
    List<DictionaryDTO> listRootTree(@RequestParam(value = "clientId", required = false) String clientId,
                                         @RequestParam(value = "regionCode", required = false) String regionCode,
                                         @RequestParam(value = "ext1", required = false) String ext1,
                                         @RequestParam(value = "ext2", required = false) String ext2);

    /**
     * 查询出所有的client
     * @return
     */
    @GetMapping(value = "/list-clientId")
    List<String> listAllClientId();
}
