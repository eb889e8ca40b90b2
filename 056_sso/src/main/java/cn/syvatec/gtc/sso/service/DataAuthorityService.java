/*
 * Declares data authority storage and lookup for users, roles or organizations. Each lookup is
 * keyed by that owner's id plus a resource id and module code. Paged listings exist for the same
 * three owner kinds, filtered by resource name and code.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DataAuthorityService {
    DataAuthorityDto saveDataAuthority(DataAuthorityDto dataAuthorityDto);

    DataAuthorityDto findConfigUserAuthority(String userId, String resourceId, String moduleCode);

    DataAuthorityDto findConfigRoleAuthority(String roleId, String resourceId, String moduleCode);

    DataAuthorityDto findConfigOrgAuthority(String orgId, String resourceId, String moduleCode);

    /**
     * Unlike the findConfig lookups, takes a resource code and type and returns a String.
     */
    String userDataAuthority(String userId, String resourceCode, String type);

    boolean deleteAuthority(String id);

    /**
     * Batch form of saveDataAuthority that reports a boolean instead of a DTO.
     */
    boolean saveDataAuthorities(List<DataAuthorityDto> dataAuthorityDtos);

    Page<DataAuthorityDto> findUserPage(Pageable pageable, String resourceName, String resourceCode);

    Page<DataAuthorityDto> findRolePage(Pageable pageable, String resourceName, String resourceCode);

    Page<DataAuthorityDto> findOrgPage(Pageable pageable, String resourceName, String resourceCode);
}
