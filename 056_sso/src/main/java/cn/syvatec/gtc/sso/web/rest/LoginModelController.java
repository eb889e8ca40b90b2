/*
 * Manages login page templates under /rest/v1/login-models through LoginModelService. Create and
 * update share saveOrUpdate, and the controller also offers lookup by code or id, a paged search,
 * delete, and a code-existence check. Create and update differ only in that create first clears
 * the incoming id.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;
import cn.syvatec.gtc.sso.service.LoginModelService;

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
 * 登录页面模板接口（LoginModelManagerClient）
 */
@Api(value = "LoginModelController", tags = "登录页面模板接口")
@RestController
@RequestMapping("/rest/v1/login-models")
public class LoginModelController {

    @Autowired
    private LoginModelService loginModelService;

    @ApiOperation("新增模板")
    @PostMapping
    public LoginModelDto createConfigure(@RequestBody LoginModelDto loginModelDto) {
        // Whatever id the body carried is discarded, so saveOrUpdate receives the DTO without one
        // even if the client sent an id. The PUT handler below keeps it.
        loginModelDto.setId(null);
        return loginModelService.saveOrUpdate(loginModelDto);
    }

    @ApiOperation("更新模板")
    @PutMapping
    public LoginModelDto updateConfigure(@RequestBody LoginModelDto loginModelDto) {
        // The body is passed unchanged, so its id, if any, reaches saveOrUpdate. This handler does
        // not check that an id is present.
        return loginModelService.saveOrUpdate(loginModelDto);
    }

    @ApiOperation("按编码查询模板")
    @GetMapping("/code/{code}")
    public LoginModelDto findLoginModelByCode(@PathVariable("code") String code) {
        return loginModelService.findLoginModel(code);
    }

    @ApiOperation("模板详情")
    @GetMapping("/{id}")
    public LoginModelDto findLoginModel(@PathVariable("id") String id) {
        return loginModelService.findById(id);
    }

    @ApiOperation("分页查询模板")
    @GetMapping
    public Page<LoginModelDto> listLoginModels(Pageable pageable, @RequestParam(name = "code", required = false) String code,
                                               @RequestParam(name = "desc", required = false) String desc) {
        // code and desc are optional filters and may be null. Paging comes from the standard page,
        // size and sort parameters.
        return loginModelService.listLoginModel(pageable, code, desc);
    }

    @ApiOperation("删除模板")
    @DeleteMapping("/{id}")
    public Boolean deleteLoginModel(@PathVariable("id") String id) {
        return loginModelService.deleteLoginModel(id);
    }

    @ApiOperation("模板编码是否已存在")
    @GetMapping("/existed")
    public Boolean checkCodeExist(@RequestParam("code") String code) {
        // Returns the service's answer as is; the handler neither trims nor checks code.
        return loginModelService.checkCodeExist(code);
    }
}
