/*
 * Exposes authority management as JSON endpoints under /rest/authority; each handler forwards its
 * path, query or body values to AuthorityService and returns the result unchanged. Authorities are
 * saved, read, searched and deleted, and linked to or unlinked from operation ids. The two lookup
 * endpoints take the caller's name from the Spring Security Authentication, so the service answers
 * for the current user.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.AuthorityService;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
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
 * 权限控制
 *
 */
@RestController
@RequestMapping(value = "/rest/authority")
public class AuthorityController {

    @Autowired
    private AuthorityService authorityService;

    /**
     * 保存权限
     *
     * @param authorityDto
     * @return
     */
    @PostMapping
    public AuthorityDto saveAuthorities(@RequestBody AuthorityDto authorityDto) {
        // One POST handles the body as given; whether it creates or updates is left to
        // AuthorityService.
        return authorityService.saveAuthorities(authorityDto);
    }

    /**
     * 添加操作关联
     *
     * @param id
     * @return
     */
    @PutMapping(value = "/{id}/operation")
    public boolean addOperation(@PathVariable(name = "id") String id,
                              @RequestBody List<String> operationIds) {
        // The body is a JSON array of operation ids to link to the authority in the path;
        // removeOperationRef below takes the same shape to unlink them.
        return authorityService.addOperation(id, operationIds);
    }
    /**
     * 删除操作关联
     *
     * @param id
     * @return
     */
    @DeleteMapping(value = "/{id}/operation")
    public boolean removeOperationRef(@PathVariable(name = "id") String id,
                                @RequestBody List<String> operationIds) {
        // This DELETE reads a request body, so clients must send the id array in the body rather
        // than as query parameters.
        return authorityService.removeOperationRef(id, operationIds);
    }

    /**
     * 删除权限
     *
     * @param id 权限id
     *
     * @return
     */
    @DeleteMapping("/{id}")
    public boolean deleteAuthority(@PathVariable(name = "id") String id) {
        return authorityService.deleteAuthority(id);
    }

    /**
     * 获取权限详细信息
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    public AuthorityDto findById(@PathVariable(name = "id") String id) {
        return authorityService.findById(id);
    }

    /**
     * 获取权限列表
     *
     * @param authorityDto 查询条件
     * @return
     */
    @PostMapping(value = "/search")
    public List<AuthorityDto> findAuthorities(@RequestBody AuthorityDto authorityDto) {
        // POST is used so the search criteria can travel as a JSON AuthorityDto body.
        return authorityService.findAuthorities(authorityDto);
    }

    /**
     * 获取url的权限
     * @param authentication
     * @param path
     * @param method
     * @return
     */
    @GetMapping(value = "/url/authorities")
    public List<String> findUrlAuthorities(Authentication authentication,
                                           @RequestParam(name = "path") String path,
                                           @RequestParam(name = "method",required = false) String method) {
        // Only the principal's name is passed on; method is optional and reaches the service as
        // null when omitted.
        return authorityService.findUrlAuthorities(authentication.getName(),path,method);
    }

    /**
     * 根据模块编号获取权限
     * @param authentication
     * @param moduleCode
     *
     * @return
     */
    @GetMapping(value = "/module/authorities")
    public List<String> findModuleAuthorities(Authentication authentication,
                                           @RequestParam(name = "moduleCode") String moduleCode) {

        // Like findUrlAuthorities, the result is scoped to the authenticated user's name, here for
        // a module code instead of a URL.
        return authorityService.findModuleAuthorities(authentication.getName(),moduleCode);
    }
}
