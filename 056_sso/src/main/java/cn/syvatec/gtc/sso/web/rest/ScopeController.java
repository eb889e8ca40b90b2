/*
 * Exposes scope management over REST under /rest/v1/scopes. Each endpoint binds its input (a JSON
 * body, paging plus two optional filters, or a path id), passes it unchanged to the injected
 * ScopeService and returns that service's result as the response body.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.service.ScopeService;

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
 * 资源域管理接口（ScopeManagerClient）
 */
@Api(value = "ScopeController", tags = "资源域管理接口")
@RestController
@RequestMapping("/rest/v1/scopes")
public class ScopeController {

    /**
     * Field-injected by Spring; it is the only collaborator, so every endpoint's behaviour is
     * decided by ScopeService.
     */
    @Autowired
    private ScopeService scopeService;

    @ApiOperation("新增资源域")
    @PostMapping
    public ScopeDto createNewScope(@RequestBody ScopeDto scopeDto) {
        // Returns the scope as the service stored it, including any id it assigned;
        // ClientRegionJobsTest reads getId() from this result to link and later delete the scope.
        return scopeService.createScope(scopeDto);
    }

    @ApiOperation("分页查询资源域")
    @GetMapping
    public Page<ScopeDto> listScopes(Pageable pageable, @RequestParam(name = "name", required = false) String name,
                                     @RequestParam(name = "alias", required = false) String alias) {
        // Spring fills Pageable from the page, size and sort query parameters; name and alias
        // arrive as null when absent, and any filtering on them is left to the service.
        return scopeService.listScopes(pageable, name, alias);
    }

    @ApiOperation("删除资源域")
    @DeleteMapping("/{id}")
    public Boolean deleteScope(@PathVariable("id") String id) {
        // The service's Boolean goes back as-is; the client test expects true for a scope it
        // created.
        return scopeService.deleteScope(id);
    }
}
