/*
 * Resolves roles through the user and role manager clients: the role names of a user, roles by an
 * id list, and roles or role ids looked up by name, one remote call per name.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.manage.service.TaskRoleService;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description:
 * 用户角色操作
 **/
@Service
public class TaskRoleServiceImpl  implements TaskRoleService {

    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private RoleManagerClient roleManagerClient;


    /**
     * Returns each role's name in the user's role order. An unknown user, or a user with no role
     * list, gives an empty mutable list.
     */
    @Override
    public List getAllRoleIdsByUserId(String userId) {
       UserDto userDto = userManagerClient.getUserDetailByUsername(userId);
       List<RoleDto> roleDtoList = userDto == null ? null : userDto.getRoleRecordList();
        List roleIdList= new ArrayList ();
        if(roleDtoList == null){
            return roleIdList;
        }
        for(RoleDto roleDto :roleDtoList){
            roleIdList.add(roleDto.getName());
        }
        return roleIdList;
    }

    @Override
    public List<RoleDto> findAllRolesByTaskDefKey(String taskDefKey) {

        return null;
    }

    /**
     * Passes the whole id list to queryRolesByIds in a single call.
     */
    @Override
    public List<RoleDto> findAllRolesByroleId(List<String> roleIdAry) {
        return roleManagerClient.queryRolesByIds(roleIdAry);
    }

    /**
     * Makes one queryRoleByRoleName call per code, in the collection's iteration order, and drops
     * codes that resolve to null. A null or empty collection returns the immutable empty list with
     * no remote call.
     */
    @Override
    public List<RoleDto> findRolesByRoleCodes(Collection<String> codes) {
        if(CollectionUtils.isNotEmpty(codes)){
            List<RoleDto> roleDtos = Lists.newLinkedList();
            codes.forEach(s -> {
                RoleDto dto = roleManagerClient.queryRoleByRoleName(s);
                if(null != dto){
                    roleDtos.add(dto);
                }
            });
            return roleDtos;
        }
        return Collections.emptyList();
    }

    /**
     * Same lookup as findRolesByRoleCodes, but keeps each found role's id, so duplicate codes give
     * duplicate ids.
     */
    @Override
    public List<String> findRoleIdByRoleCodes(Collection<String> codes) {
        if(CollectionUtils.isNotEmpty(codes)){
            List<String> ids = Lists.newLinkedList();
            codes.forEach(s -> {
                RoleDto dto = roleManagerClient.queryRoleByRoleName(s);
                if(null != dto){
                    ids.add(dto.getId());
                }
            });
            return ids;
        }
        return Collections.emptyList();
    }
}
