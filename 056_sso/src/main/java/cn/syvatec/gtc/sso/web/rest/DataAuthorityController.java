/*
 * Exposes data-authority records over HTTP under /rest/v1/data-authorities. Each handler passes
 * its request values straight to the injected DataAuthorityService and returns the service result
 * as the response body. Saving takes a JSON body, the lookups and the paged search take query
 * parameters, and deletion takes the id from the path. No handler validates or transforms input,
 * so null or blank values reach the service unchanged.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;
import cn.syvatec.gtc.sso.service.DataAuthorityService;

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
 * 数据权限接口（DataAuthorityClient）
 */
@Api(value = "DataAuthorityController", tags = "数据权限接口")
@RestController
@RequestMapping("/rest/v1/data-authorities")
public class DataAuthorityController {

    @Autowired
    private DataAuthorityService dataAuthorityService;

    @ApiOperation("保存数据权限")
    @PostMapping
    public DataAuthorityDto saveDataAuthority(@RequestBody DataAuthorityDto dataAuthorityDto) {
        return dataAuthorityService.saveDataAuthority(dataAuthorityDto);
    }

    @ApiOperation("用户对数据资源的权限编码")
    @GetMapping("/user")
    public String userDataAuthority(@RequestParam("username") String username, @RequestParam("moduleCode") String moduleCode,
                                    @RequestParam("code") String code) {
        // The service receives code before moduleCode, which is the reverse of the request
        // parameter order above. Reordering the parameters here must not change the argument order
        // in this call.
        return dataAuthorityService.userDataAuthority(username, code, moduleCode);
    }

    @ApiOperation("用户在数据资源上配置的权限")
    @GetMapping("/user-config")
    public DataAuthorityDto findConfigUserAuthority(@RequestParam("username") String username, @RequestParam("moduleCode") String moduleCode,
                                                    @RequestParam("code") String code) {
        // Same argument order as the lookup above: username, then code, then moduleCode.
        return dataAuthorityService.findConfigUserAuthority(username, code, moduleCode);
    }

    @ApiOperation("分页查询用户的数据权限")
    @GetMapping("/users")
    public Page<DataAuthorityDto> findUserPage(Pageable pageable, @RequestParam(name = "username", required = false) String username,
                                               @RequestParam(name = "code", required = false) String code) {
        // username and code are optional, so either can arrive as null. Spring builds pageable
        // from the page, size and sort query parameters and falls back to its defaults when they
        // are absent.
        return dataAuthorityService.findUserPage(pageable, username, code);
    }

    @ApiOperation("删除数据权限")
    @DeleteMapping("/{id}")
    public Boolean deleteAuthority(@PathVariable("id") String id) {
        return dataAuthorityService.deleteAuthority(id);
    }
}
