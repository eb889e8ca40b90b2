package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * getAllRolesByUserId returns a raw List and getAllUsersByRoleId takes one. The compiler therefore
 * checks neither element type. getAllOrg returns the organisation data as a flat string-to-string
 * map.
 */
public interface TaskUserService {
    /**
     * 根据用户名获取用户
     *
     * @param userName
     * @return
     */
    UserDto getUserByUsername(String userName);

    /**
     * 根据用户id获取角色
     *
     * @param userId
     * @return
     */
    List getAllRolesByUserId(String userId);

    /**
     * 根据角色Id获取所有用户
     *
     * @param roleIds
     * @return
     */
    List<UserDto> getAllUsersByRoleId(List roleIds);


    /***
     * 分页查询所有用户
     * @param pageable 分页信息
     * @return
     */
    Page<UserDto> getAllUsersListPage(Pageable pageable);


    /**
     * 机构树
     * @return
     */
    Map<String, String> getAllOrg();

    /** The organisations (id to name), loaded once and again when refresh is set. */
    Map<String, String> getAllOrg(boolean refresh);

    /** The workflow categories (name to description), loaded once and again when refresh is set. */
    Map<String, String> getCategory(boolean refresh);
}
