/*
 * Serves storage listings for the workflow UI by forwarding queries to the storage service through
 * StorageClient, and builds a nested folder tree for the /all endpoint. A request to /all first
 * fetches the root entries of a space. combineFolder then walks each entry and asks for its
 * children through listSubStorages, recursing until an entry has no children. Each endpoint
 * returns an empty list without contacting the storage service when its key identifier is blank.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 流程辅助接口
 */
@RestController
@RequestMapping("/ui/v1/storage")
public class ProcessTaskStorageController extends SessionUserUtils {

    /**
     * The only route to the storage service; both the root lookup and every child lookup in the
     * tree build go through it.
     */
    @Autowired
    StorageClient storageClient;


    /**
     * @param clientId 应用ID
     * @param spaceId  存储空间ID
     * @param owner    拥有者
     * @param name     文件名称
     * @param enabled  文件状态
     * @param type     文件类型
     * @return List
     * @description 查询所有根节点及子目录下文件
     */
    @GetMapping(value = "/all")
    @ApiOperation(value = "文档拥有者所有文件及文件夹")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "clientId", value = "应用 Id", paramType = "query"),
            @ApiImplicitParam(name = "spaceId", value = "存储空间 Id", paramType = "query"),
            @ApiImplicitParam(name = "owner", value = "拥有者", paramType = "query"),
            @ApiImplicitParam(name = "name", value = "文件名称", paramType = "query"),
            @ApiImplicitParam(name = "enabled", value = "文件状态", paramType = "query"),
            @ApiImplicitParam(name = "type", value = "文件类型", paramType = "query")})
    public List<Map> listAllStorages(String clientId, String spaceId, String owner, String name, Integer enabled, Integer type) {
        // These parameters carry no @RequestParam, so Spring binds them from query parameters of
        // the same name and leaves them null when absent. A blank spaceId stops here before any
        // remote call.
        if(StringUtils.isBlank(spaceId)){
            return Collections.emptyList();
        }
        // This is a plain method call on this instance, so the same blank check runs again. Owner
        // may be null here even though /root marks it required.
        List<StorageDto> storageDtos = this.listRootStorages(clientId, spaceId, owner, name, enabled, type);
        // The caller's name, enabled and type filters apply only to the root level; combineFolder
        // uses its own fixed filter for every deeper level.
        return combineFolder(storageDtos);
    }

    /**
     * @param clientId 应用ID
     * @param spaceId  存储空间ID
     * @param owner    拥有者
     * @param name     文件名称
     * @param enabled  文件状态
     * @param type     文件类型
     * @return List
     * @description 查询所有根节点
     */
    @GetMapping("/root")
    @ApiOperation(value = "文档拥有者所有根节点文件")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "clientId", value = "应用 Id", paramType = "query"),
            @ApiImplicitParam(name = "spaceId", value = "存储空间 Id", paramType = "query"),
            @ApiImplicitParam(name = "owner", value = "拥有者", required = true, paramType = "query"),
            @ApiImplicitParam(name = "name", value = "文件名称", paramType = "query"),
            @ApiImplicitParam(name = "enabled", value = "文件状态", paramType = "query"),
            @ApiImplicitParam(name = "type", value = "文件类型", paramType = "query")})
    public List<StorageDto> listRootStorages(@RequestParam(name = "clientId", required = false) String clientId,
                                             @RequestParam(name = "spaceId", required = false) String spaceId,
                                             @RequestParam(name = "owner") String owner,
                                             @RequestParam(name = "name", required = false) String name,
                                             @RequestParam(name = "enabled", required = false) Integer enabled,
                                             @RequestParam(name = "type", required = false) Integer type) {
        if(StringUtils.isBlank(spaceId)){
            return Collections.emptyList();
        }
        // All six filters are passed to the storage service as received.
        return storageClient.listAllRootStorages(clientId, spaceId, owner, name, enabled, type);
    }

    /**
     * @param id      目录Id
     * @param name    文件名称
     * @param enabled 文件状态
     * @param type    文件类型
     * @return List
     * @description 根据目录id查询目录下的文件信息
     */
    @GetMapping("/subfiles")
    @ApiOperation(value = "根据目录id查询目录下的文件信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "应用 Id", paramType = "query"),
            @ApiImplicitParam(name = "name", value = "文件名称", paramType = "query"),
            @ApiImplicitParam(name = "enabled", value = "文件状态", paramType = "query"),
            @ApiImplicitParam(name = "type", value = "文件类型", paramType = "query")
    })
    public List<StorageDto> listSubStorages(@RequestParam(name = "id") String id,
                                            @RequestParam(name = "name", required = false) String name,
                                            @RequestParam(name = "enabled", required = false) Integer enabled,
                                            @RequestParam(name = "type", required = false) Integer type) {
        // A blank id yields an empty list, which combineFolder reads as having no children, so
        // such an entry gets no child key.
        if(StringUtils.isBlank(id)){
            return Collections.emptyList();
        }
        return storageClient.listAllSubsetStorages(id, name, enabled, type);
    }

    /**
     * Turns each StorageDto into a map with the keys name, url, type, nodeid and owner, plus a
     * child list built the same way from its sub-entries. Each node costs one storage call, and
     * the recursion goes as deep as the folders do. For example, a root folder A holding files B
     * and C gives one map for A whose child holds two maps, and B and C each trigger their own
     * empty sub-lookup.
     */
    private List<Map> combineFolder(List<StorageDto> storageDtos) {
        List<Map> menuList = new ArrayList<>();
        for (StorageDto storageDto : storageDtos) {
            Map map = new HashMap();
            map.put("name", storageDto.getName());
            map.put("url", storageDto.getDownUrl());
            map.put("type", storageDto.getType());
            map.put("nodeid", storageDto.getId());
            map.put("owner", storageDto.getOwner());
            // Children are always queried with an empty name, enabled set to 1 and no type,
            // whatever the caller asked for at the root.
            List<StorageDto> subStorages = this.listSubStorages(storageDto.getId(), "", 1, null);
            // The child key is added only when sub-entries exist, so leaves and empty folders have
            // no child key rather than an empty list.
            if (CollectionUtils.isNotEmpty(subStorages)) {
                map.put("child", combineFolder(subStorages));
            }
            menuList.add(map);
        }
        return menuList;
    }

}
