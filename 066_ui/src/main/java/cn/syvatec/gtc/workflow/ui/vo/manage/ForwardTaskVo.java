/*
 * Extends the forward-task DTO with the roles and users chosen for forwarding and the name shown
 * on the forwarded to-do item.
 */
package cn.syvatec.gtc.workflow.ui.vo.manage;

import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.ui.vo.uac.RoleVo;
import cn.syvatec.gtc.workflow.ui.vo.uac.UserVo;

import java.util.List;

public class ForwardTaskVo extends ForwardTaskDto {
    private List<RoleVo> roles;

    private List<UserVo> users;
    //转发后待办的显示名称
    private String defaultUserAlias;

    public List<RoleVo> getRoles() {
        return roles;
    }

    /**
     * Returns this so setters can chain, e.g. vo.setRoles(r).setUsers(u); setDefaultUserAlias
     * returns void, so it can only come last in such a chain.
     */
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
