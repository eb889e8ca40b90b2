/*
 * Feign client for function modules on account-app. Besides create, update, delete and lookup by
 * id, it reads root modules, optionally by clientId, then the children of a given module id.
 * listOptModules lists modules for a given username, and validOnlyCode checks a code against the
 * server.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;

import java.util.List;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 账号服务：功能模块管理（056_sso /rest/v1/modules）
 */
@FeignClient(name = "account-app", contextId = "moduleManagerClient", configuration = PageableEncoderConfiguration.class)
public interface ModuleManagerClient {

    @PostMapping("/rest/v1/modules")
    ModuleDto createModule(@RequestBody ModuleDto moduleDto);

    @PutMapping("/rest/v1/modules")
    ModuleDto updateModule(@RequestBody ModuleDto moduleDto);

    @DeleteMapping("/rest/v1/modules/{id}")
    Boolean deleteModule(@PathVariable("id") String id);

    @GetMapping("/rest/v1/modules/{id}")
    ModuleDto getModuleById(@PathVariable("id") String id);

    /**
     * A null id is omitted from the query and only code is sent, so the check can be made for a
     * record that has no id yet.
     */
    @GetMapping("/rest/v1/modules/valid-code")
    Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code);

    /**
     * clientId is optional; when null it is not sent and the request carries no query parameters.
     */
    @GetMapping("/rest/v1/modules/roots")
    List<ModuleDto> getRootModules(@RequestParam(name = "clientId", required = false) String clientId);

    /**
     * The parent id is a path segment, so each call returns the children of one module.
     */
    @GetMapping("/rest/v1/modules/{id}/children")
    List<ModuleDto> findJuniorModules(@PathVariable("id") String id);

    @GetMapping("/rest/v1/modules/all")
    List<ModuleDto> findModuleTypes();

    /**
     * username is required while clientId may be null and is then left out of the query.
     */
    @GetMapping("/rest/v1/modules/operation-modules")
    List<ModuleDto> listOptModules(@RequestParam("username") String username,
                                   @RequestParam(name = "clientId", required = false) String clientId);
}
