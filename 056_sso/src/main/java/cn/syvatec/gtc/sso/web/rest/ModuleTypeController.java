/*
 * Manages module types under /rest/v1/module-types by delegating to ModuleTypeService. Create and
 * update share saveOrUpdate, and create differs only by clearing the id first. Delete returns true
 * once the service returns. findAll backs both this listing and the type-code list built in
 * ModuleController.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;
import cn.syvatec.gtc.sso.service.ModuleTypeService;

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
 * 功能模块类型接口（ModuleTypeManagerClient）
 */
@Api(value = "ModuleTypeController", tags = "功能模块类型接口")
@RestController
@RequestMapping("/rest/v1/module-types")
public class ModuleTypeController {

    @Autowired
    private ModuleTypeService moduleTypeService;

    @ApiOperation("新增模块类型")
    @PostMapping
    public ModuleTypeDto create(@RequestBody ModuleTypeDto moduleTypeDto) {
        // Drops any client-supplied id so saveOrUpdate receives the DTO without one; the PUT
        // handler passes the id through.
        moduleTypeDto.setId(null);
        return moduleTypeService.saveOrUpdate(moduleTypeDto);
    }

    @ApiOperation("更新模块类型")
    @PutMapping
    public ModuleTypeDto update(@RequestBody ModuleTypeDto moduleTypeDto) {
        return moduleTypeService.saveOrUpdate(moduleTypeDto);
    }

    @ApiOperation("删除模块类型")
    @DeleteMapping("/{id}")
    public Boolean delete(@PathVariable("id") String id) {
        moduleTypeService.delete(id);
        // true only means that delete returned without an exception.
        return true;
    }

    @ApiOperation("模块类型详情")
    @GetMapping("/{id}")
    public ModuleTypeDto findById(@PathVariable("id") String id) {
        return moduleTypeService.findById(id);
    }

    @ApiOperation("模块类型编码是否未被使用")
    @GetMapping("/valid-code")
    public Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code) {
        // id may be null when omitted; the handler passes both values on unchanged.
        return moduleTypeService.validOnlyCode(id, code);
    }

    @ApiOperation("全部模块类型")
    @GetMapping
    public List<ModuleTypeDto> findAll() {
        // Unfiltered listing. ModuleController.listOptModules calls this same service method to
        // collect every type code.
        return moduleTypeService.findAll();
    }
}
