/*
 * Resolves user records by name through the remote user client. Loaded users are cached in
 * UserDataRepo and reused for up to an hour. When nothing can be loaded, a guest placeholder is
 * returned instead.
 */
package cn.syvatec.gtc.storage.ui.manager.impl;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.ui.dao.UserDataRepo;
import cn.syvatec.gtc.storage.ui.manager.UserManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class UserManagerImpl implements UserManager {
    @Autowired
    private UserManagerClient userManagerClient;

    @Override
    public UserDto initUser(String userName) {
        UserDto userDto = null;
        // The anonymous name is never looked up, and only a found user is cached and stamped, so a
        // failed lookup is retried on the next call.
        if (!StringUtils.isEmpty(userName) && !"anonymous".equals(userName)) {
            userDto = userManagerClient.getUserDetailByUsername(userName);
            if (null != userDto) {
                UserDataRepo.getInstance().updataUser(userDto);
                UserDataRepo.getInstance().updataTime(userName);
            }
        }
        return userDto;
    }

    @Override
    public UserDto getUser(String userName) {
        UserDto userDto = null;
        if (!StringUtils.isEmpty(userName)) {
            if (!UserDataRepo.getInstance().isTimeOut(userName)) {
                userDto = UserDataRepo.getInstance().getUser(userName);
            } else {
                userDto = initUser(userName);
            }
        }
        // Covers an empty name, a failed reload and a cached lookup that finds nothing, so getUser
        // never returns null.
        if (null == userDto) {
            userDto = anonymousUser();
        }
        return userDto;
    }

    private UserDto anonymousUser() {
        UserDto userDto = new UserDto();
        userDto.setId("anonymous");
        userDto.setUsername("anonymous");
        userDto.setAlias("游客");
        return userDto;
    }
}
