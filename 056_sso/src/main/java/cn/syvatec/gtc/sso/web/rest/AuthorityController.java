/*
 * REST endpoints under /rest/v1/authorities that map requests one-to-one onto AuthorityService:
 * create, update, delete, lookup, operation links and permission queries by user, URL or module.
 * Create and update share saveOrUpdate and differ only in whether the body's id is cleared first.
 * Operation ids are added and removed through POST bodies that list them.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.service.AuthorityService;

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
 * 授权管理接口（AuthorityManagerClient）
 */
@Api(value = "AuthorityController", tags = "授权管理接口")
@RestController
@RequestMapping("/rest/v1/authorities")
public class AuthorityController {

    /**
     * Field-injected service that does all the work, and the controller adds no checks of its own.
     */
    @Autowired
    private AuthorityService authorityService;

    @ApiOperation("新增授权")
    @PostMapping
    public AuthorityDto createAuthority(@RequestBody AuthorityDto authorityDto) {
        // Discards any id in the body, so this endpoint cannot target an existing authority.
        authorityDto.setId(null);
        return authorityService.saveOrUpdate(authorityDto);
    }

    @ApiOperation("更新授权")
    @PutMapping
    public AuthorityDto updateAuthority(@RequestBody AuthorityDto authorityDto) {
        // Keeps the body's id as sent, unlike createAuthority.
        return authorityService.saveOrUpdate(authorityDto);
    }

    @ApiOperation("删除授权")
    @DeleteMapping("/{id}")
    public Boolean deleteAuthority(@PathVariable("id") String id) {
        authorityService.deleteAuthority(id);
        // Returns true whenever the service call returns without throwing.
        return true;
    }

    @ApiOperation("授权详情")
    @GetMapping("/{id}")
    public AuthorityDto findById(@PathVariable("id") String id) {
        return authorityService.findById(id);
    }

    @ApiOperation("授权添加操作")
    @PostMapping("/{id}/operations")
    public Boolean addOperation(@PathVariable("id") String id, @RequestBody List<String> operationIds) {
        return authorityService.addOperationRef(id, operationIds);
    }

    @ApiOperation("授权移除操作")
    @PostMapping("/{id}/operations/delete")
    public Boolean removeOperationRef(@PathVariable("id") String id, @RequestBody List<String> operationIds) {
        // Removal is a POST to /operations/delete, so the id list travels in a request body.
        return authorityService.removeOperationRef(id, operationIds);
    }

    @ApiOperation("按用户、角色、模块查询授权")
    @PostMapping("/query")
    public List<AuthorityDto> findAuthorities(@RequestBody AuthorityDto authorityDto) {
        return authorityService.findAuthorities(authorityDto);
    }

    @ApiOperation("用户对 URL 的授权")
    @GetMapping("/url")
    public List<AuthorityDto> findUrlAuthorities(@RequestParam("username") String username, @RequestParam("url") String url,
                                                 @RequestParam(name = "method", required = false) String method) {
        // method is optional and may reach the service as null, and the third argument is always
        // null here.
        return authorityService.findUrlAuthority(username, url, null, method);
    }

    @ApiOperation("用户对模块的授权")
    @GetMapping("/module")
    public List<AuthorityDto> findModuleAuthorities(@RequestParam("username") String username, @RequestParam("moduleCode") String moduleCode) {
        // Always passes null as the second argument.
        return authorityService.findModuleAuthority(username, null, moduleCode);
    }
}
