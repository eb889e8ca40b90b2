/*
 * Pairs one RoleDto with a list of UserDto records.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 角色及其用户
 */
@Data
public class RoleUserDto implements Serializable {
    private RoleDto role;
    private List<UserDto> userDtos;
}
