package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;

import java.util.List;

/**
 * Operations are attached to an authority and detached from it by id lists.
 */
public interface AuthorityService {

    /**
     * @description 保存资源权限及引用的操作
     * @param authorityDto 资源（菜单、按钮，接口）权限
     * @return authorityDto
     */
    AuthorityDto saveAuthorities(AuthorityDto authorityDto);

    /**
     * @description 添加操作
     * @param authorityId
     * @param operationIds
     * @return boolean
     */
    boolean addOperation(String authorityId, List<String> operationIds);



    /**
     * @description 删除操作
     * @param authorityId
     * @param operationIds
     * @return boolean
     */
    boolean removeOperationRef(String authorityId, List<String> operationIds);

    /**
     * @description 删除资源权限
     * @param authorityId
     * @return boolean
     */
    boolean deleteAuthority(String authorityId);

    /**
     * @description 资源权限根据ID查询
     * @param id
     * @return AuthorityDto
     */
    AuthorityDto findById(String id);

    /**
     * @description 根据ID或name查询权限资源
     * @param authorityDto
     * @return List<AuthorityDto>
     */
    List<AuthorityDto> findAuthorities(AuthorityDto authorityDto);

    /**
     * @description 获取URL权限
     * @param name
     * @param path
     * @param method
     * @return List<String>
     */
    List<String> findUrlAuthorities(String name, String path, String method);

    /**
     * Takes the user name first and the module code second. Returns plain strings rather than an
     * AuthorityDto.
     */
    List<String> findModuleAuthorities(String name, String moduleCode);
}
