/*
 * Extends ForwardTaskDto with role and user lists and a default user alias. The list setters
 * return this, so they can be chained as in new ForwardTaskVo().setRoles(r).setUsers(u), while
 * setDefaultUserAlias returns nothing and ends a chain.
 */
package cn.syvatec.gtc.portal.client.vo.workflow;

import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;

import java.util.List;

public class ForwardTaskVo extends ForwardTaskDto {
    private List<RoleVo> roles;
    private List<UserVo> users;
    private String defaultUserAlias;

    public List<RoleVo> getRoles() {
        return roles;
    }

    public ForwardTaskVo setRoles(List<RoleVo> roles) {
        this.roles = roles;
        return this;
    }

    public List<UserVo> getUsers() {
        return users;
    }

    public ForwardTaskVo setUsers(List<UserVo> users) {
        this.users = users;
        return this;
    }

    public String getDefaultUserAlias() {
        return defaultUserAlias;
    }

    public void setDefaultUserAlias(String defaultUserAlias) {
        this.defaultUserAlias = defaultUserAlias;
    }
}
