/*
 * Manages functional modules under /rest/v1/modules. CRUD, code checks and tree navigation go to
 * ModuleService. The operation-modules endpoint first reads every module type code from
 * ModuleTypeService and then asks AuthorityService for the user's modules across those types.
 * Create and update share ModuleService.saveOrUpdate and are told apart by the id argument.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.service.AuthorityService;
import cn.syvatec.gtc.sso.service.ModuleService;
import cn.syvatec.gtc.sso.service.ModuleTypeService;

import java.util.stream.Collectors;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能模块管理接口（ModuleManagerClient）
 */
@Api(value = "ModuleController", tags = "功能模块管理接口")
@RestController
@RequestMapping("/rest/v1/modules")
public class ModuleController {

    @Autowired
    private ModuleService moduleService;
    @Autowired
    private AuthorityService authorityService;
    @Autowired
    private ModuleTypeService moduleTypeService;

    @ApiOperation("新增模块")
    @PostMapping
    public ModuleDto createModule(@RequestBody ModuleDto moduleDto) {
        // The explicit null id is what separates create from update here. Any id inside the body
        // is still on the DTO and is not cleared.
        return moduleService.saveOrUpdate(null, moduleDto);
    }

    @ApiOperation("更新模块")
    @PutMapping
    public ModuleDto updateModule(@RequestBody ModuleDto moduleDto) {
        // The id comes from the body itself, so an update without an id in the JSON passes null,
        // the same first argument that create passes.
        return moduleService.saveOrUpdate(moduleDto.getId(), moduleDto);
    }

    @ApiOperation("删除模块")
    @DeleteMapping("/{id}")
    public Boolean deleteModule(@PathVariable("id") String id) {
        moduleService.deleteModule(id);
        // Reports true whenever deleteModule returns without throwing; failures surface only as
        // exceptions.
        return true;
    }

    @ApiOperation("模块详情")
    @GetMapping("/{id}")
    public ModuleDto getModuleById(@PathVariable("id") String id) {
        return moduleService.findById(id);
    }

    @ApiOperation("模块编码是否未被使用")
    @GetMapping("/valid-code")
    public Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code) {
        // id is optional and arrives as null when omitted.
        return moduleService.validOnlyCode(id, code);
    }

    @ApiOperation("客户端的根模块")
    @GetMapping("/roots")
    public List<ModuleDto> getRootModules(@RequestParam(name = "clientId", required = false) String clientId) {
        return moduleService.findRootModules(clientId);
    }

    @ApiOperation("下级模块")
    @GetMapping("/{id}/children")
    public List<ModuleDto> findJuniorModules(@PathVariable("id") String id) {
        return moduleService.findJuniorModules(id);
    }

    @ApiOperation("全部模块")
    @GetMapping("/all")
    public List<ModuleDto> findModuleTypes() {
        // Returns the result of ModuleService.findAll, not of the module-type service.
        return moduleService.findAll();
    }

    /**
     * 各模块类型中用户有权操作的模块
     */
    @ApiOperation("用户在客户端中有权操作的模块")
    @GetMapping("/operation-modules")
    public List<ModuleDto> listOptModules(@RequestParam("username") String username,
                                          @RequestParam(name = "clientId", required = false) String clientId) {
        // Joins the code of each module type with commas, so types with codes MENU and BTN give
        // "MENU,BTN". The query therefore covers every type the type service returns.
        String types = moduleTypeService.findAll().stream().map(type -> type.getCode()).collect(Collectors.joining(","));
        return authorityService.findUserModules(username, clientId, types);
    }
}
