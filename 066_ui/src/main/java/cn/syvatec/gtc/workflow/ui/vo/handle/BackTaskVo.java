/*
 * Extends the back-task DTO with one extra field, roleUserList, a list of untyped maps kept beside
 * the inherited fields.
 */
package cn.syvatec.gtc.workflow.ui.vo.handle;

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
