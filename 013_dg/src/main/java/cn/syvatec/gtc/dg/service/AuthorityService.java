package cn.syvatec.gtc.dg.service;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.List;
import java.util.Map;

/**
 * Wraps the user, organization, module, operation and data-authority clients for this
 * application's authority screens.
 */
public interface AuthorityService {

    /**
     * 获取资源数据
     * @param moduleCode
     * @param moduleName
     * @param code
     * @return
     */
    DataResourceDto findDataSource(String moduleCode, String moduleName, String code);

    /**
     * 保存数据资源授权
     * @param users
     * @param moduleCode
     * @param moduleName
     * @param codes
     * @param authorityCode
     * @return
     */
    List<DataAuthorityDto> saveDataAuthority(String users, String moduleCode, String moduleName, String codes, String authorityCode);

    /**
     * 获取所有的用户
     * @return
     */
    List<Map> getAllUsers();

    /**
     * 分页获取所有用户信息
     * @param page
     * @param size
     * @param searchName
     * @param searchAliasName
     * @return
     */
    PageBean getUsersByPage(int page, int size, String searchName, String searchAliasName);

    /**
     * 获取所有操作
     * @return
     */
    List<Map> getAllOperation();

    /**
     * 查询用户数据权限
     *
     * @param userName
     * @param moduleCode
     * @param code
     * @return
     */
    String queryUserDataAuthority(String userName, String moduleCode, String code);

    /**
     * 查询用户模块操作权限
     *
     * @param userName
     * @param moduleCode
     * @return
     */
    List<Map> queryUserModuleAuthority(String userName, String moduleCode);
    /**
     * 查询指定用户指定模块指定操作下授权的数据
     *
     * @param userName
     * @param moduleCode
     * @param authorityCode
     * @param isEqual
     * @return
     */
    List<String> queryCode(String userName, String moduleCode, String authorityCode, boolean isEqual);

    /**
     * 获取授权ID
     * @param userName
     * @param moduleCode
     * @param code
     * @return
     */
    String queryAuthorityID(String userName, String moduleCode, String code);

    /**
     * 删除用户数据授权
     *
     * @param authorityID
     * @return
     */
    boolean deleteAuthority(String authorityID);

    /**
     * 删除数据资源
     *
     * @param dataSourceID
     * @return
     */
    boolean deleteDataSource(String dataSourceID);

    /**
     * 删除授权信息，同时删除数据资源
     *
     * @param userName
     * @param moduleCode
     * @param moduleName
     * @param code
     * @return
     */
    boolean deleteAuthorityAndDataSource(String userName, String moduleCode, String moduleName, String code);

    /**
     * True when the user client reports this user name as existing.
     */
    boolean exist(String userName);

    /**
     * The result holds root organizations, each with a nested children list when it has
     * sub-organizations.
     */
    ResultBean buildOrgTree();

	ResultBean addUser(UserDto user);

	ResultBean getOrgByIds(List<String> ids);

	/**
	 * An enable value of 0 disables the user; any other value enables.
	 */
	ResultBean enableUser(String id, int enable);

	ResultBean editUser(UserDto user);

	ResultBean deleteUser(String id);

	ResultBean editOrg(OrganizationDto org);

	ResultBean addOrg(OrganizationDto org);

	boolean deleteOrg(String id);

	/**
	 * 获取当前用户信息
	 * @return
	 */
	UserDto getCurrentUser();

	ResultBean getSubsModules(String clientId);

	/**
	 * operations is a JSON array whose elements carry operation ids under "value". They replace,
	 * not extend, the user's current operations on the module.
	 */
	boolean saveModuleAuthority(String userName, String moduleId, String operations);
}
