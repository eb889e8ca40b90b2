package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.model.entity.Authority;

import java.util.List;
import java.util.Map;

/**
 * Authority lookups and checks keyed by username together with system, module, operation or URL
 * codes.
 */
public interface AuthorityService {
    AuthorityDto saveOrUpdate(AuthorityDto authorityDto);

    /**
     * Adds and removes operation links in bulk for one authority; success is reported as a boolean
     * rather than thrown.
     */
    boolean addOperationRef(String authorityId, List<String> operationIds);

    boolean removeOperationRef(String authorityId, List<String> operationIds);

    void deleteAuthority(String authorityId);

    void deleteAuthoritiesById(List<String> authorityIds);

    AuthorityDto findById(String id);

    List<AuthorityDto> findAuthorities(AuthorityDto authorityDto);

    boolean checkUsernameAuthority(String username, String moduleCode, String code);

    /**
     * Batch counterpart of checkUsernameAuthority, taking whole DTOs instead of separate username
     * and code arguments.
     */
    List<Boolean> checkUsernameAuthoritys(List<AuthorityDto> authorityDtos);

    List<AuthorityDto> generateAuthorities(List<Authority> authorities);

    /**
     * Unlike checkUsernameAuthority, this check also takes a system code, an operation and a URL.
     */
    boolean checkUsernameUrlAuthority(String username, String systemCode, String moduleCode, String operation, String url);

    List<AuthorityDto> findMenuUrlAuthorities(String username, String systemCode, String moduleCode, String type);

    List<AuthorityDto> findMenuModuleAuthorities(String username, String systemCode, String type);

    List<AuthorityDto> findUrlAuthority(String username, String systemCode, String moduleCode, String url);

    List<AuthorityDto> findModuleAuthority(String username, String systemCode, String moduleCode);

    List<OperationDto> findModuleAuthorityOperation(String username, String moduleCode);

    /**
     * The code lookups return a single String, while findModuleAuthority and findUrlAuthority
     * return lists.
     */
    String findModuleAuthorityCode(String username, String systemCode, String moduleCode);

    String findUrlAuthorityCode(String username, String systemCode, String moduleCode, String url);

    /**
     * Map forms of findMenuUrlAuthorities and findMenuModuleAuthorities, taking the same
     * arguments.
     */
    Map<String, String> findMenuUrlAuthority(String username, String systemCode, String moduleCode, String type);

    Map<String, String> findMenuModuleAuthority(String username, String systemCode, String type);

    List<AuthorityDto> findModuleTypeAuthorities(String username, String systemCode, String moduleTypeCode);

    String findMenuModules(String username, String systemCode, String authType);

    List<ModuleDto> findUserModules(String username, String systemCode, String moduleTypeCode);

    List<ModuleDto> findSubUserModules(String username, String systemCode, String parentModuleCode);

    /**
     * @description 上级权限，查询下级的权限, 在首页大功能节点中使用，首页和大功能节点同级，首页下面的子节点和大功能节点同级
     */
    List<AuthorityDto> findSubModuleAuthorities(String username, String systemCode, String parentModuleCode);
}
