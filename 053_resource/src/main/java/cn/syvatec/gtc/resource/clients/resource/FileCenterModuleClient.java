/*
 * Declares a Spring Cloud OpenFeign client for the resource-core service, whose name comes from
 * the app.services.resource-core property and defaults to resource-core. Every call goes to a path
 * under /fileCenterModule. Module lists and id lists travel as the request body, while a single
 * username or id is sent as a query parameter.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.filecenter.FileCenterModule;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description 模块管理Client
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/fileCenterModule")
public interface FileCenterModuleClient {
    /**
     * @description 保存模块
     * @param modules 模块列表
     */
    @RequestMapping("/saveModules")
    List<FileCenterModule> saveModules(@RequestBody List<FileCenterModule> modules);

    /**
     * @description 删除模块
     * @param modules 模块列表
     */
    @RequestMapping("/deleteModules")
    void deleteModules(@RequestBody List<FileCenterModule> modules);

    /**
     * @description 根据用户查询模块列表
     * @param username 用户名
     */
    @RequestMapping("/queryModulesByUsername")
    List<FileCenterModule> queryModulesByUsername(@RequestParam(name = "username") String username);

    /**
     * @description 根据id获取模块
     *
     * @param id 模块Id
     */
    @RequestMapping("/getModuleById")
    FileCenterModule getModuleById(@RequestParam(name = "id") String id);

    /**
     * Takes no arguments and returns the remote response as untyped maps, so callers must know the
     * key names the service produces.
     */
    @RequestMapping("/findModulesDisplay")
    List<Map> findModulesDisplay();

    /**
     * The id list is sent in the request body rather than as a query parameter, so the request is
     * not limited by URL length.
     */
    @RequestMapping("/queryModulesByids")
    List<FileCenterModule> queryModulesByids(@RequestBody List<String> ids);
}
