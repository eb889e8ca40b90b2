/*
 * Extends BackTaskDto with roleUserList, a list of untyped maps carried alongside the inherited
 * task data through a plain getter and setter.
 */
package cn.syvatec.gtc.portal.client.vo;

import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;

import java.util.List;
import java.util.Map;

public class BackTaskVo extends BackTaskDto {
    List<Map> roleUserList;

    public List<Map> getRoleUserList() {
        return roleUserList;
    }

    public void setRoleUserList(List<Map> roleUserList) {
        this.roleUserList = roleUserList;
    }
}
