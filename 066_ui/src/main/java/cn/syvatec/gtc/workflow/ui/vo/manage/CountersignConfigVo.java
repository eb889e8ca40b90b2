/*
 * Carries, for a countersign setup, the user tasks of the next step together with the role ids
 * offered for them. Both lists are held as given and are null until set.
 */
package cn.syvatec.gtc.workflow.ui.vo.manage;

import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;

import java.util.List;

/**
 * 会签配置：下一环节用户任务与可选角色 id
 */
public class CountersignConfigVo {
    private List<UserTaskDto> userTaskDtos;
    private List<String> roleIds;

    public List<UserTaskDto> getUserTaskDtos() {
        return userTaskDtos;
    }

    public void setUserTaskDtos(List<UserTaskDto> userTaskDtos) {
        this.userTaskDtos = userTaskDtos;
    }

    public List<String> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<String> roleIds) {
        this.roleIds = roleIds;
    }
}
