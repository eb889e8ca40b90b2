package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.dao.spec.RoleSpecification;
import cn.syvatec.gtc.sso.domain.dto.GradingAuthorityDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.model.entity.GradingAuthority;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 角色数据操作，含角色继承关系的递归查询
 */
public interface RoleManager {

    Role saveRole(Role role);

    void deleteRole(String roleId);

    Role findRoleById(String id);

    Role findRoleByName(String name);

    List<Role> findAll();

    List<Role> listEnabled();

    /**
     * 角色及其继承的全部父角色中已启用的
     */
    Set<Role> listAllEnabled(Collection<Role> roles);

    Set<Organization> listGradingOrgs(Collection<Role> roles, EnableStatusEnum status);

    List<Role> listRolesByRoleIds(Collection<String> roleIds);

    List<Role> listRolesByNames(Collection<String> names);

    Page<Role> pageRoles(Pageable pageable, RoleSpecification specification);

    /**
     * 把 role 及其全部父角色加入 roles；childs 记录已走过的角色，防止循环继承
     */
    void recurParentRole(Role role, Set<Role> roles, Set<Role> childs);

    /**
     * 把 role 及其全部子角色加入 roles；parents 记录已走过的角色
     */
    void recurChildRole(Role role, Set<Role> roles, Set<Role> parents);

    List<GradingAuthority> findGradingAuthority(String roleId);

    /**
     * 可由该角色分级管理的角色
     */
    List<Role> findGradingRoles(String roleId);

    /**
     * 与给定角色互斥的角色
     */
    Set<Role> listExculdeRoles(Collection<String> roleIds);

    void saveGradingAuthority(String roleId, String clientId, List<String> gradingRoleIds, List<GradingAuthorityDto> gradingAuthorityDtos);
}
