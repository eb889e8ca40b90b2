/*
 * Contract for loading user records by name, either fresh or through an expiring cache.
 */
package cn.syvatec.gtc.storage.ui.manager;

import cn.syvatec.gtc.sso.domain.dto.UserDto;

public interface UserManager {
    /**
     * @description 初始化用户信息
     */
    UserDto initUser(String userName);

    /**
     * @description 获取用户信息若过期或没有则重新初始化
     */
    UserDto getUser(String userName);
}
