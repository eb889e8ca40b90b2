package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.model.entity.Authority;

import java.util.List;
import java.util.Map;

public interface AuthorityService {
    /**
     * One call covers both insert and update and hands back a DTO.
     */
    AuthorityDto saveOrUpdate(AuthorityDto authorityDto);

    /**
     * Returns a boolean outcome; removeOperationRef takes the same authority id and operation id
     * list.
     */
    boolean addOperationRef(String authorityId, List<String> operationIds);

    boolean removeOperationRef(String authorityId, List<String> operationIds);

    void deleteAuthority(String authorityId);

    void deleteAuthoritiesById(List<String> authorityIds);

    AuthorityDto findById(String id);

    List<AuthorityDto> findAuthorities(AuthorityDto authorityDto);

    boolean checkUsernameAuthority(String username, String authority, String clientId);

    /**
     * Batch counterpart of checkUsernameAuthority, taking whole DTOs instead of separate username,
     * authority and client id arguments.
     */
    List<Boolean> checkUsernameAuthoritys(List<AuthorityDto> authorityDtos);

    /**
     * The only member that takes Authority entities rather than ids or DTOs.
     */
    List<AuthorityDto> generateAuthorities(List<Authority> authorities);

    /**
     * Unlike checkUsernameAuthority, this check also takes a request path and method.
     */
    boolean checkUsernameUrlAuthority(String username, String authority, String path, String clientId, String method);

    List<AuthorityDto> findMenuUrlAuthorities(String username, String path, String clientId, String method);

    List<AuthorityDto> findMenuModuleAuthorities(String username, String clientId, String moduleCode);

    List<AuthorityDto> findUrlAuthority(String username, String path, String clientId, String method);

    List<AuthorityDto> findModuleAuthority(String username, String clientId, String moduleCode);

    /**
     * Takes no client id, unlike the other module lookups, and yields operations instead of
     * authorities.
     */
    List<OperationDto> findModuleAuthorityOperation(String username, String moduleCode);

    /**
     * Takes the module code before the client id, which is the reverse of findModuleAuthority's
     * order.
     */
    String findModuleAuthorityCode(String username, String moduleCode, String clientId);

    String findUrlAuthorityCode(String username, String path, String clientId, String method);

    /**
     * Map forms of findMenuUrlAuthorities and findMenuModuleAuthorities, taking the same
     * arguments; findMenuModuleAuthority takes the module code before the client id.
     */
    Map<String, String> findMenuUrlAuthority(String username, String path, String clientId, String method);

    Map<String, String> findMenuModuleAuthority(String username, String moduleCode, String clientId);

    List<AuthorityDto> findModuleTypeAuthorities(String username, String clientId, String moduleType);

    String findMenuModules(String username, String clientId, String moduleType);

    /**
     * moduleTypes is a single String despite the plural; findSubUserModules puts a module code
     * where this takes the client id.
     */
    List<ModuleDto> findUserModules(String username, String clientId, String moduleTypes);

    List<ModuleDto> findSubUserModules(String username, String moduleCode, String moduleTypes);

    /**
     * @description 上级权限，查询下级的权限, 在首页大功能节点中使用，首页和大功能节点同级，首页下面的子节点和大功能节点同级
     */
    List<AuthorityDto> findSubModuleAuthorities(String username, String moduleCode, String moduleTypes);
}
