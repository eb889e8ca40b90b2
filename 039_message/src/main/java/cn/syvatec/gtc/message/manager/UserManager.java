/*
 * Declares a lookup that returns user DTOs for a consumer, a consumer type and a content string.
 */
package cn.syvatec.gtc.message.manager;

import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.Collection;

public interface UserManager {
    Collection<UserDto> queryUsers(String consumer, String consumerType, String content);
}
