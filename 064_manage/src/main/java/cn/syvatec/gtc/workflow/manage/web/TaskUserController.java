/*
 * Exposes REST endpoints under manage/v1 that return users for workflow tasks: the candidates for
 * the node after a task, the role or organization users of the current node, all users holding any
 * of a posted list of role ids, and a paged list of all users. Each handler only forwards its
 * argument to FlowableNodeService or TaskUserService and returns that result for JSON
 * serialization.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 流程定义活动节点人员
 */
@Api(value = "TaskUserController", tags = "流程定义活动节点人员")
@RestController
@RequestMapping(value = "manage/v1")
public class TaskUserController {

    /**
     * Resolves users from where a task sits in the Flowable process, for both the current node and
     * the next one.
     */
    @Autowired
    private FlowableNodeService flowableNodeService;
    /**
     * Serves the role-based and paged user lookups, neither of which needs a task id.
     */
    @Autowired
    private TaskUserService taskUserService;

    /**
     * @param taskId 当前任务id
     * @return List<UserDto> 下个节点任务人员数组
     * @description 下个节点任务执行人员查询
     */
    @ApiOperation(value = "根据任务ID获取下个节点的人员数组")
    @RequestMapping(value = "/task-users/{taskId}/next-node-users", method = RequestMethod.GET)
    public List<UserDto> getNextNodeUsers(@PathVariable("taskId") String taskId) throws Exception {
        // Exceptions from the next-node lookup propagate, since the method declares throws
        // Exception.
        return flowableNodeService.getNextTaskUserByTaskId(taskId);
    }

    /**
     * @param taskId 当前任务id
     * @return List<UserDto> 当前节点任务处理人员数组
     * @description 当前节点任务角色人员数、组织人员查询
     */
    @ApiOperation(value = "根据任务ID获取当前节点的角色或组织人员数组")
    @RequestMapping(value = "/task-users/{taskId}/current-node-users", method = RequestMethod.GET)
    public List<UserDto> getCurrentNodeUsers(@PathVariable("taskId") String taskId) throws Exception {
        return flowableNodeService.getCurrentTaskUserByTaskId(taskId);
    }

    /**
     * @param allRoleAry 当前任务角色id数组
     * @return List<UserDto> 所有人员
     * @description 角色指定人员查询
     */
    @ApiOperation(value = "根据角色id获取所有人员")
    @RequestMapping(value = "/task-users/users", method = RequestMethod.POST)
    public List<UserDto> getAllUsersByRoleId(@RequestBody List<String> allRoleAry) {
        // The body is a JSON array of role ids, and the service returns the users for those roles.
        return taskUserService.getAllUsersByRoleId(allRoleAry);
    }

    /**
     * @return Page<UserDto> 所有用户
     * @description 查询所有用户
     */
    @ApiOperation(value = "查询所有用户")
    @RequestMapping(value = "/users/all-list", method = RequestMethod.GET)
    public Page<UserDto> getAllUsersList(Pageable pageable) {
        // Spring binds Pageable from request parameters such as page, size and sort. Pages are
        // zero-based by default, so ?page=0&size=20 asks for the first twenty users.
        return taskUserService.getAllUsersListPage(pageable);
    }

}
