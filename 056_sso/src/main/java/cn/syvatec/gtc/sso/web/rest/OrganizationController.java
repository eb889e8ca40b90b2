/*
 * Manages organizations under /rest/v1/orgs through OrganizationService. It covers single and bulk
 * creation, import, update, delete, lookup by id or id list, tree navigation, role and user
 * listings, membership changes, enable and disable, and a code check. findChildren and listRoles
 * turn their optional enabled integer into an EnableStatusEnum with enumValue, while listOrgs
 * passes the raw integer. Users are added from a JSON body but removed through a query parameter.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.service.OrganizationService;

import java.util.Collection;
import java.util.Set;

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
 * 组织机构管理接口（OrganizationManagerClient）
 */
@Api(value = "OrganizationController", tags = "组织机构管理接口")
@RestController
@RequestMapping("/rest/v1/orgs")
public class OrganizationController {

    @Autowired
    private OrganizationService organizationService;

    @ApiOperation("新增组织")
    @PostMapping
    public OrganizationDto createOrg(@RequestBody OrganizationDto organizationDto) {
        // Clears any id from the body so the shared saveOrUpdate gets no id on this path.
        organizationDto.setId(null);
        return organizationService.saveOrUpdate(organizationDto);
    }

    @ApiOperation("更新组织")
    @PutMapping
    public OrganizationDto updateOrg(@RequestBody OrganizationDto organizationDto) {
        return organizationService.saveOrUpdate(organizationDto);
    }

    @ApiOperation("批量新增组织")
    @PostMapping("/batch")
    public Boolean createOrgs(@RequestBody List<OrganizationDto> organizationDtos) {
        // Returns the service's Boolean for the whole list, built in one call.
        return organizationService.createOrgs(organizationDtos);
    }

    @ApiOperation("导入组织")
    @PostMapping("/import")
    public BaseResultDto importOrgs(@RequestBody List<OrganizationDto> organizationDtos) {
        // Makes the same service call as the batch endpoint, but ignores its Boolean and returns a
        // new BaseResultDto instead. Callers therefore learn of failure only through exceptions.
        organizationService.createOrgs(organizationDtos);
        return new BaseResultDto();
    }

    @ApiOperation("删除组织")
    @DeleteMapping("/{id}")
    public Boolean deleteOrg(@PathVariable("id") String id) {
        organizationService.deleteOrg(id);
        // true only means that deleteOrg returned without throwing.
        return true;
    }

    @ApiOperation("组织详情")
    @GetMapping("/{id}")
    public OrganizationDto findOrgById(@PathVariable("id") String id) {
        return organizationService.findById(id);
    }

    @ApiOperation("按 id 列表查询组织")
    @PostMapping("/id-list")
    public List<OrganizationDto> findOrgByIds(@RequestBody List<String> ids) {
        // Ids come as a JSON array in a POST body rather than as query parameters.
        return organizationService.findByIds(ids);
    }

    @ApiOperation("根组织")
    @GetMapping("/roots")
    public List<OrganizationDto> findRootOrgs() {
        return organizationService.findRootOrgs();
    }

    @ApiOperation("下级组织")
    @GetMapping("/{id}/children")
    public List<OrganizationDto> findChildren(@PathVariable("id") String id, @RequestParam(name = "enabled", required = false) Integer enabled) {
        // enabled is optional. When it is omitted, EnableStatusEnum.enumValue receives null and
        // its result goes to the service.
        return organizationService.findJuniorOrgs(id, EnableStatusEnum.enumValue(enabled));
    }

    @ApiOperation("按状态查询组织")
    @GetMapping("/list")
    public List<OrganizationDto> listOrgs(@RequestParam(name = "enabled", required = false) Integer enabled) {
        // Unlike the neighbouring endpoints, this passes the raw Integer, possibly null, to the
        // service without converting it to EnableStatusEnum.
        return organizationService.listOrgs(enabled);
    }

    @ApiOperation("组织的角色")
    @GetMapping("/{id}/roles")
    public List<RoleDto> listRoles(@PathVariable("id") String id, @RequestParam(name = "enabled", required = false) Integer enabled) {
        return organizationService.listRoles(id, EnableStatusEnum.enumValue(enabled));
    }

    @ApiOperation("分页查询组织的用户")
    @GetMapping("/{id}/users/page")
    public Page<UserDto> findUsersByOrg(Pageable pageable, @PathVariable("id") String id) {
        // Both paging endpoints take page, size and sort from the query string through Pageable.
        return organizationService.findUsersByOrg(pageable, id);
    }

    @ApiOperation("分页查询组织及下级组织的用户")
    @GetMapping("/{id}/users/query")
    public Page<UserDto> queryUsersByOrg(Pageable pageable, @PathVariable("id") String id) {
        return organizationService.queryUsersByOrg(pageable, id);
    }

    @ApiOperation("组织的用户")
    @GetMapping("/{id}/users")
    public List<UserDto> listUsersByOrg(@PathVariable("id") String id) {
        return organizationService.listUsersByOrg(id);
    }

    @ApiOperation("添加组织用户")
    @PostMapping("/{id}/users")
    public Boolean addOrgUsers(@PathVariable("id") String id, @RequestBody Collection<String> userIds) {
        // User ids come as a JSON array in the body, such as ["u1","u2"].
        return organizationService.addOrgUsers(id, userIds);
    }

    @ApiOperation("移除组织用户")
    @PostMapping("/{id}/users/delete")
    public Boolean delOrgUsers(@PathVariable("id") String id, @RequestParam("userIds") Set<String> userIds) {
        // Here the ids come from the userIds query parameter, which Spring converts to a Set from
        // comma-separated or repeated values. So "u1,u2,u1" becomes two ids.
        return organizationService.delOrgUsers(id, userIds);
    }

    @ApiOperation("启用组织")
    @PostMapping("/{id}/enabled")
    public Boolean enable(@PathVariable("id") String id) {
        return organizationService.enable(id);
    }

    @ApiOperation("禁用组织")
    @PostMapping("/{id}/disabled")
    public Boolean disabled(@PathVariable("id") String id) {
        return organizationService.disable(id);
    }

    @ApiOperation("组织编码是否未被使用")
    @GetMapping("/valid-code")
    public Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code) {
        // id is optional and null when omitted.
        return organizationService.validOnlyCode(id, code);
    }
}
