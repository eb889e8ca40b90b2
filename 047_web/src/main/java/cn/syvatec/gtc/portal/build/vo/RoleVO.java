package cn.syvatec.gtc.portal.build.vo;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;

/**
 * 用户的角色
 */
public class RoleVO extends RoleDto {
}
