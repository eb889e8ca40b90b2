/*
 * Role lookups by user, task definition key, role ids or role codes, each returning a list.
 */
package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;

import java.util.Collection;
import java.util.List;

public interface TaskRoleService {


   List<RoleDto> getAllRoleIdsByUserId(String assignee);
    /**
     * 根据节点定义Key获取角色列表
     *
     * @param taskDefKey taskDefKey
     * @return List<RoleDto>
     */
    List<RoleDto> findAllRolesByTaskDefKey(String taskDefKey);

    List<RoleDto> findAllRolesByroleId(List<String> roleIds);

    List<RoleDto> findRolesByRoleCodes(Collection<String> roleCodes);

    /**
     * Returns bare role id strings, where findRolesByRoleCodes takes the same kind of codes and
     * returns RoleDto objects.
     */
    List<String> findRoleIdByRoleCodes(Collection<String> roleCodes);

}
