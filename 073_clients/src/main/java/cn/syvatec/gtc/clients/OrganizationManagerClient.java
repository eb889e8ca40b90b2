/*
 * Feign client for organizations on account-app. It covers single and batch creation, an import
 * that returns a BaseResultDto summary, navigation from root organizations down through children,
 * users belonging to an organization, roles attached to one, enabling and disabling, and a code
 * uniqueness check. Several reads accept an optional Integer enabled filter that is omitted from
 * the query when null.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.Collection;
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
 * 账号服务：组织机构管理（056_sso /rest/v1/orgs）
 */
@FeignClient(name = "account-app", contextId = "organizationManagerClient", configuration = PageableEncoderConfiguration.class)
public interface OrganizationManagerClient {

    @PostMapping("/rest/v1/orgs")
    OrganizationDto createOrg(@RequestBody OrganizationDto organizationDto);

    @PutMapping("/rest/v1/orgs")
    OrganizationDto updateOrg(@RequestBody OrganizationDto organizationDto);

    /**
     * Like importOrgs it posts a list as the body, but only a Boolean comes back here, whereas the
     * import endpoint answers with a BaseResultDto.
     */
    @PostMapping("/rest/v1/orgs/batch")
    Boolean createOrgs(@RequestBody List<OrganizationDto> organizationDtos);

    @PostMapping("/rest/v1/orgs/import")
    BaseResultDto importOrgs(@RequestBody List<OrganizationDto> organizationDtos);

    @DeleteMapping("/rest/v1/orgs/{id}")
    Boolean deleteOrg(@PathVariable("id") String id);

    @GetMapping("/rest/v1/orgs/{id}")
    OrganizationDto findOrgById(@PathVariable("id") String id);

    /**
     * The ids travel in the POST body instead of the query string, so a long list does not
     * lengthen the URL.
     */
    @PostMapping("/rest/v1/orgs/id-list")
    List<OrganizationDto> findOrgByIds(@RequestBody List<String> ids);

    @GetMapping("/rest/v1/orgs/roots")
    List<OrganizationDto> findRootOrgs();

    /**
     * The parent id is in the path; enabled is optional and dropped from the query when null.
     */
    @GetMapping("/rest/v1/orgs/{id}/children")
    List<OrganizationDto> findChildren(@PathVariable("id") String id, @RequestParam(name = "enabled", required = false) Integer enabled);

    /**
     * Takes only the optional enabled filter; with null the request has no query parameters.
     */
    @GetMapping("/rest/v1/orgs/list")
    List<OrganizationDto> listOrgs(@RequestParam(name = "enabled", required = false) Integer enabled);

    @GetMapping("/rest/v1/orgs/{id}/roles")
    List<RoleDto> listRoles(@PathVariable("id") String id, @RequestParam(name = "enabled", required = false) Integer enabled);

    /**
     * findUsersByOrg and queryUsersByOrg take identical arguments and differ only in the /page
     * versus /query path segment.
     */
    @GetMapping("/rest/v1/orgs/{id}/users/page")
    Page<UserDto> findUsersByOrg(Pageable pageable,
        @PathVariable("id") String id);

    @GetMapping("/rest/v1/orgs/{id}/users/query")
    Page<UserDto> queryUsersByOrg(Pageable pageable,
        @PathVariable("id") String id);

    /**
     * Returns a plain list with no Pageable, taking only the organization id.
     */
    @GetMapping("/rest/v1/orgs/{id}/users")
    List<UserDto> listUsersByOrg(@PathVariable("id") String id);

    /**
     * Adding users sends their ids as a collection in the body, while delOrgUsers below passes
     * them as one string query parameter, so the two calls need differently shaped input.
     */
    @PostMapping("/rest/v1/orgs/{id}/users")
    Boolean addOrgUsers(@PathVariable("id") String id, @RequestBody Collection<String> userIds);

    @PostMapping("/rest/v1/orgs/{id}/users/delete")
    Boolean delOrgUsers(@PathVariable("id") String id, @RequestParam("userIds") String userIds);

    /**
     * Enabling and disabling are POSTs to sub-paths with no body, and the organization id is the
     * only input.
     */
    @PostMapping("/rest/v1/orgs/{id}/enabled")
    Boolean enable(@PathVariable("id") String id);

    @PostMapping("/rest/v1/orgs/{id}/disabled")
    Boolean disabled(@PathVariable("id") String id);

    /**
     * code is always sent; a null id is omitted from the query.
     */
    @GetMapping("/rest/v1/orgs/valid-code")
    Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code);
}
