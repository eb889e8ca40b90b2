/*
 * Adds tree-node fields to a user so that organizations and users can share one tree, with a
 * parent link, add and remove flags, and nested children.
 */
package cn.syvatec.gtc.portal.build.vo;

import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 机构与用户树节点：机构节点可添加，用户节点可移除
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserVO extends UserDto {
    private String name;
    private String parentId;
    private String parentName;
    private Boolean parent;
    private Boolean canAdd;
    private Boolean canRemove;
    private List<UserVO> children;
}
