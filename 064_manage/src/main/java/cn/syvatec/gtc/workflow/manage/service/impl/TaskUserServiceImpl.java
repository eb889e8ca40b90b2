/*
 * Wraps the user, role and organisation manager clients for the workflow services. It looks up
 * users, the role ids of a user, the users of each role, and an organisation id-to-name map. Two
 * volatile fields cache the organisation map and the category map from
 * TaskExtendServiceImpl.getCategory. The boolean overloads fill these caches on first use or when
 * refresh is true.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class TaskUserServiceImpl implements TaskUserService {
    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private RoleManagerClient roleManagerClient;

    @Autowired
    private OrganizationManagerClient organizationManagerClient;
    /**
     * A blank username returns null without calling the user client.
     */
    @Override
    public UserDto getUserByUsername(String username) {
        if (StringUtils.isNotBlank(username)) {
            return userManagerClient.getUserDetailByUsername(username);
        }
        return null;
    }

    /**
     * Collects role ids. A user whose getAdmin() equals 1 gets every enabled role; anyone else
     * gets their own roles. An unknown user gives an empty list.
     */
    @Override
    public List getAllRolesByUserId(String userId) {
        List<RoleDto> roleDtoList=null;
        List roleRecordList= Lists.newArrayList();
        UserDto userDetail = userManagerClient.getUserDetailByUsername(userId);
        if(userDetail!=null){
            if (userDetail.getAdmin() == 1) {
                roleDtoList = roleManagerClient.getEnabledRoleList();
            } else {
                roleDtoList = userDetail.getRoleRecordList();
            }
            if(CollectionUtils.isNotEmpty(roleDtoList)){
                for(RoleDto roleDto :roleDtoList){
                    roleRecordList.add(roleDto.getId());
                }
            }
        }
        return roleRecordList;
    }

    /**
     * Pages through each role's users 100 at a time until hasNext is false. For example, a role
     * with 230 users takes pages 0, 1 and 2 with 100, 100 and 30 rows. A user in several roles
     * appears once per role.
     */
    @Override
    public List<UserDto> getAllUsersByRoleId(List allRoleAry) {
        List<UserDto> userList= new ArrayList<>();
        PageRequest page = new PageRequest(0,100);
        for(Object allRole : allRoleAry){
            String roleId=allRole.toString();
            Page<UserDto> userPage;
            do {
                userPage=roleManagerClient.listAllUsersByRoleId(page,roleId);
                userList.addAll(userPage.getContent());
                page = new PageRequest(page.getPageNumber()+1,100);
            } while(userPage.hasNext());
            // Resets to page 0 so the next role starts from its first page.
            page = new PageRequest(0,100);
        }
        return userList;
    }
    @Override
    public Page<UserDto> getAllUsersListPage(Pageable pageable) {
        return userManagerClient.listUsers(null,null,null,pageable);
    }

    /**
     * Maps organisation id to name across the full list; a duplicate id keeps the last name. The
     * clients are called again on every use, unlike getAllOrg(boolean).
     */
    @Override
    public Map<String,String> getAllOrg() {
        Map<String,String> map= Maps.newHashMap();
        List<OrganizationDto> orgs = organizationManagerClient.listOrgs(null);
        if(CollectionUtils.isNotEmpty(orgs)){
            orgs.forEach(dto->{
                map.put(dto.getId(),dto.getName());
            });
        }
        return map;
    }

    /**
     * volatile makes a map stored by one thread visible to the others. Two threads may both load
     * on first use; the last write stays.
     */
    private volatile Map<String, String> orgCache;

    private volatile Map<String, String> categoryCache;

    @Autowired
    private TaskExtendServiceImpl taskExtendService;

    /**
     * Reloads when refresh is true or nothing is cached yet, then returns the cached map, which
     * every caller shares.
     */
    @Override
    public Map<String, String> getAllOrg(boolean refresh) {
        if (refresh || orgCache == null) {
            orgCache = getAllOrg();
        }
        return orgCache;
    }

    /**
     * Works like getAllOrg(boolean), but loads through TaskExtendServiceImpl.getCategory, so a
     * refresh repeats the domain category call.
     */
    @Override
    public Map<String, String> getCategory(boolean refresh) {
        if (refresh || categoryCache == null) {
            categoryCache = taskExtendService.getCategory();
        }
        return categoryCache;
    }
}
