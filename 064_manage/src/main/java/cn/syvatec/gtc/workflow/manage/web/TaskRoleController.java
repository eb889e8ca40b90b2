/*
 * Exposes REST endpoints under manage/v1 that look up workflow roles: the roles of the node after
 * a given task, the roles a user holds, the roles attached to a task definition key, and role
 * details for a posted list of role ids. Each handler passes its path or body value to
 * FlowableNodeService or TaskRoleService and returns the result unchanged, for Spring to serialize
 * as JSON. The one exception is the last endpoint, which puts next-node roles and next-node users
 * into a single map. Besides the two injected services, no state is kept.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;
import cn.syvatec.gtc.workflow.manage.service.TaskRoleService;

import com.google.common.collect.Maps;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 流程定义活动节点角色
 */
@Api(value = "TaskRoleController", tags = "流程定义活动节点角色")
@RestController
@RequestMapping(value = "manage/v1")
public class TaskRoleController {

    /**
     * Resolves roles and users for the node that follows a task in the Flowable process; both
     * next-node endpoints use it.
     */
    @Autowired
    private FlowableNodeService flowableNodeService;
    /**
     * Looks up roles by user id, by task definition key or by a list of role ids.
     */
    @Autowired
    private TaskRoleService taskRoleService;

    /**
     * @param taskId 当前任务id
     * @return List<RoleDto> 下个节点任务角色数组
     * @description 查询下个节点角色数组
     */
    @ApiOperation(value = "根据任务ID获取下个节点的角色数组")
    @RequestMapping(value = "/task-roles/{taskId}/next-node-roles", method = RequestMethod.GET)
    public List<RoleDto> getNextNodeRoles(@PathVariable("taskId") String taskId) throws Exception {
        // The method declares throws Exception, so a failure in the service lookup reaches the
        // caller unhandled here.
        return flowableNodeService.getNextTaskRoleByTaskId(taskId);
    }

    /**
     * @param userId 登陆人id
     * @return List<RoleDto> 所有角色数组
     * @description 查询登陆人所属角色数组
     */
    @ApiOperation(value = "根据登录人id获取所属角色")
    @RequestMapping(value = "/task-roles/{userId}/login-roles", method = RequestMethod.GET)
    public List<RoleDto> getLoginRoles(@PathVariable("userId") String userId) throws Exception {
        // The user id comes straight from the path and is passed on to the service unchanged.
        return taskRoleService.getAllRoleIdsByUserId(userId);
    }

    /**
     * @param taskDefKey 任务节点key
     * @return List<RoleDto> 所有角色数组
     * @description 查询节点所拥有角色
     */
    @ApiOperation(value = "根据任务节点key获取所属角色")
    @RequestMapping(value = "/node-roles/{taskDefKey}/all-roles", method = RequestMethod.GET)
    public List<RoleDto> getAllRolesByTaskDefKey(@PathVariable("taskDefKey") String taskDefKey) {
        return taskRoleService.findAllRolesByTaskDefKey(taskDefKey);
    }

    /**
     * @param roleIdAry 角色id数组
     * @return List<RoleDto> 所有角色数组
     * @description 查询数组所拥有角色
     */
    @ApiOperation(value = "根据角色id数组获取所属角色")
    @RequestMapping(value = "/node-roles/roleId-roles", method = RequestMethod.POST)
    @ResponseBody
    public List<RoleDto> getAllRolesByroleId(@RequestBody List<String> roleIdAry) {
        // The body is a JSON array of role id strings, for example ["r1","r2"], and the list is
        // passed to the service exactly as bound.
        return taskRoleService.findAllRolesByroleId(roleIdAry);
    }

    /**
     * @param taskId 当前任务id
     * @return HashMap<String, Object> 角色及用户数组map
     * @description 下个节点角色及用户查询
     */
    @ApiOperation(value = "根据任务id获取下个任务节点的角色和处理人map")
    @RequestMapping(value = "/node-roles/{taskId}/task-roles-users", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    public HashMap<String, Object> getRoleUsers(@PathVariable("taskId") String taskId) throws Exception {
        // The two lookups run one after the other as separate calls for the same taskId.
        List<RoleDto> roleList = flowableNodeService.getNextTaskRoleByTaskId(taskId);
        List<UserDto> userList = flowableNodeService.getNextTaskUserByTaskId(taskId);
        // The map ends up holding exactly two keys, roleList and userList, and clients read the
        // JSON by these names, so renaming a key changes the response contract.
        HashMap<String, Object> roleOrUserMap = Maps.newHashMapWithExpectedSize(1600);
        roleOrUserMap.put("roleList", roleList);
        roleOrUserMap.put("userList", userList);
        return roleOrUserMap;
    }

}
