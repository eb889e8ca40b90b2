/*
 * Declares account lookups: one user by username, plus batch lookups of organizations by id and of
 * users by username.
 */
package cn.syvatec.gtc.workflow.statistics.manager;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.List;

public interface AccountManager {

    /**
     * 获取用户对象
     */
    UserDto getUserDto(String username);

    /**
     * 批量获取部门-信息
     */
    List<OrganizationDto> findOrgByIds(List<String> idList);

    /**
     * 批量获取用户-信息
     */
    List<UserDto> listUserByUserNames(List<String> listUserName);
}
