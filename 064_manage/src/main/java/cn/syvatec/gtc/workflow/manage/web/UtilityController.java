/*
 * Builds a tree for a zTree client with three levels: the process definitions selected for a user,
 * the user task nodes of each definition, and the roles named in each task's candidate groups. The
 * handler calls ProcessDefService once, FlowableNodeService once per definition and
 * TaskRoleService once per task, so the number of service calls grows with definitions times
 * tasks. Every node is a map with id, name and children, except the role leaves, which carry only
 * id and name.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;
import cn.syvatec.gtc.workflow.manage.service.ProcessDefService;
import cn.syvatec.gtc.workflow.manage.service.TaskRoleService;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 工具类
 */
@Api(value = "UtilityController", tags = "工具类")
@RestController
@RequestMapping(value = "manage/v1")
public class UtilityController {

    /**
     * Supplies the process definitions listed for userId.
     */
    @Autowired
    public ProcessDefService processDefService;
    /**
     * Lists the user tasks of each definition.
     */
    @Autowired
    public FlowableNodeService flowableNodeService;
    /**
     * Turns each task's candidate group ids into role objects.
     */
    @Autowired
    public TaskRoleService taskRoleService;

    /**
     * @return List zTree配置参数
     * @description 流程定义、任务节点及节点角色树
     */

    @RequestMapping(value = "/workday-config/{userId}/options", method = RequestMethod.POST)
    public List getZtreeOptions(@PathVariable("userId") String userId) throws Exception {
        // Each definition becomes a root. For example, one definition with two user tasks that
        // each name one role yields one root with two children, each holding one role leaf.
        List<ProcessDefData> processDefDataList = processDefService.selectAllProcessDefListPage(userId);
        List rootList = new ArrayList();
        for (ProcessDefData processDefData : processDefDataList) {
            Map rootMap = new HashMap<>();
            rootMap.put("id", processDefData.getId());
            rootMap.put("name", processDefData.getName());
            List<UserTaskDto> userTaskDataList = flowableNodeService.getAllUserTaskByProcDefId(processDefData.getId());
            List childrenList = new ArrayList();
            for (UserTaskDto userTaskData : userTaskDataList) {
                Map childrenMap = new HashMap<>();
                childrenMap.put("id", userTaskData.getId());
                childrenMap.put("name", userTaskData.getName());
                // The task's candidate groups are passed as the list of role ids to resolve.
                List<RoleDto> roleDtoList = taskRoleService.findAllRolesByroleId(userTaskData.getCandidateGroups());
                List nodeList = new ArrayList();
                for (RoleDto roleDto : roleDtoList) {
                    // Null entries in the returned list are skipped, so a task can end up with
                    // fewer leaves than the list has entries.
                    if (roleDto != null) {
                        Map nodeMap = new HashMap<>();
                        nodeMap.put("id", roleDto.getId());
                        // 角色中文显示
                        nodeMap.put("name", roleDto.getAlias());
                        nodeList.add(nodeMap);
                    }
                }

                // A task with no roles still gets an empty children list rather than no children
                // key.
                childrenMap.put("children", nodeList);
                childrenList.add(childrenMap);
            }
            rootMap.put("children", childrenList);
            rootList.add(rootMap);
        }
        return rootList;
    }
}
