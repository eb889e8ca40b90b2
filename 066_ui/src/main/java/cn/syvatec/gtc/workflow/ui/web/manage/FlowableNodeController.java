/*
 * Serves the workflow UI's questions about process nodes: start or end flags, forward and back
 * targets, whether back or fetch-back is allowed, and node lists by definition, instance or task.
 * Most endpoints hand the path or query value to FlowableNodeClient and return its answer
 * unchanged. The two forward-task endpoints instead turn each ForwardTaskDto into a ForwardTaskVo
 * through builderForwardTaskVoList, which adds role, user and default-user details from the role
 * and user manager clients. Endpoints that feed tables wrap their list in TableRequestList, using
 * the list size as the total.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.common.ResultListData;
import cn.syvatec.gtc.workflow.domain.manage.ActivityNodeDto;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;
import cn.syvatec.gtc.workflow.ui.builder.manage.ForwardTaskVoBuilder;
import cn.syvatec.gtc.workflow.ui.builder.uac.RoleVoBuilder;
import cn.syvatec.gtc.workflow.ui.builder.uac.UserVoBuilder;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;
import cn.syvatec.gtc.workflow.ui.vo.manage.ForwardTaskVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能及描述: 流程节点管理
 */
@RestController
@RequestMapping("/ui/v1/process-nodes")
public class FlowableNodeController extends SessionUserUtils {

    /**
     * Source of every node answer in this controller; each endpoint calls it once, apart from the
     * forward-task ones, which then enrich its result.
     */
    @Autowired
    private FlowableNodeClient flowableNodeClient;

    /**
     * Used only while building forward-task views, to resolve candidate usernames and the default
     * user's alias.
     */
    @Autowired
    private UserManagerClient userManagerClient;

    /**
     * Used only while building forward-task views, to turn role ids into role details.
     */
    @Autowired
    private RoleManagerClient roleManagerClient;

    @Autowired
    private OrganizationManagerClient organizationManagerClient;

    /**
     * 判断是否是开始结束节点
     *
     * @param taskId taskId
     * @return 是否是开始节点、是否是结束节点
     */
    @GetMapping(value = {"/{taskId}/task-iStartOrEnd"})
    public Map<String, Boolean> getFlag(@PathVariable("taskId") String taskId){
        // The map and its keys come from the client as is; this layer adds no defaults when a flag
        // is absent.
        return flowableNodeClient.getFlag(taskId);
    }

    @GetMapping(value = "/forward/is-end-event/{taskId}")
    public boolean isForwardEndEvent(@PathVariable("taskId") String taskId) {
        return flowableNodeClient.isForwardEndEvent(taskId);
    }

    @GetMapping(value = "/forward/type")
    public String getForwardNodeType(@RequestParam(value = "taskId") String taskId) {
        // The node type string is passed through untouched, so its allowed values are whatever the
        // client defines.
        return flowableNodeClient.getForwardNodeType(taskId);
    }

    @GetMapping(value = "/forward/{taskId}/complete-mode")
    public String get(@PathVariable("taskId") String taskId) {
        return flowableNodeClient.getCompleteMode(taskId);
    }

    @GetMapping(value = "/forward/tasks")
    public TableRequestList<ForwardTaskVo> getForwardTaskDatas(@RequestParam(value = "taskId") String taskId) {
        // The list is used as the client returns it; its size becomes the table total, so three
        // forward tasks give a total of 3 and three enriched rows.
        List<ForwardTaskDto> dtos = flowableNodeClient.getForwardUserTasks(taskId, null);
        return new TableRequestList<>(dtos.size(), builderForwardTaskVoList(dtos));
    }

    @GetMapping(value = "/current/task")
    public TableRequestList<ForwardTaskVo> getCurrentTaskDatas(@RequestParam(value = "taskId") String taskId) {
        // A single current task is put in a one-element list so it can reuse the same enrichment
        // and table shape as the forward list.
        List<ForwardTaskDto> dtos = new ArrayList<>();
        ForwardTaskDto forwardTaskDto = flowableNodeClient.getCurrentTask(taskId);
        dtos.add(forwardTaskDto);
        // The total is always 1 here, because the client's result is added without checking it.
        return new TableRequestList<>(dtos.size(), builderForwardTaskVoList(dtos));
    }

    /**
     *
     * 判断是否能退回
     * @param taskId
     * @return
     */
    @GetMapping(value = "/back/isAllow/{taskId}")
    public BaseResult isAllowBack(@PathVariable(name = "taskId") String taskId) {
        // The client's BaseResult is returned as is, so its code and message are what the page
        // uses to decide whether to offer the action.
        return flowableNodeClient.isAllowBack(taskId);
    }

    /**
     * 判断是否能收回
     * @param taskId
     * @return
     */
    @GetMapping(value = "/fetchBack/isAllow/{taskId}")
    public BaseResult isAllowFetchBack(@PathVariable(name = "taskId") String taskId) {
        return flowableNodeClient.isAllowFetchBack(taskId);
    }

    /**
     * 获取可退回的任务
     *
     * @param taskId 当前任务
     * @return 待选择的上一环节用户列表
     */
    @GetMapping(value = "/back/tasks")
    public TableRequestList<BackTaskDto> getBackTaskDatas(@RequestParam(value = "taskId") String taskId) {
        // Back tasks go out as raw DTOs, without the role and user enrichment given to forward
        // tasks.
        List<BackTaskDto> dtos = flowableNodeClient.getBackUserTasks(taskId);
        return new TableRequestList<>(dtos.size(), dtos);
    }

    /**
     * Builds one view per task, in input order, making up to three remote calls for each: roles by
     * id, users by username, and the default user's details. Ten tasks can therefore cost up to
     * thirty lookups. A null or empty input gives an empty list.
     */
    private List<ForwardTaskVo> builderForwardTaskVoList(List<ForwardTaskDto> dtos) {
        // Spring's CollectionUtils.isEmpty treats null the same as an empty list, so both skip the
        // loop.
        if (!CollectionUtils.isEmpty(dtos)) {
            List<ForwardTaskVo> vos = new ArrayList<>();
            // The stream is sequential, so vos receives views in the same order as dtos.
            dtos.stream().forEach(dto -> {
                ForwardTaskVo vo = ForwardTaskVoBuilder.build(dto);
                // With no role ids, the roles lookup is skipped and the view keeps whatever roles
                // ForwardTaskVoBuilder set.
                if(!CollectionUtils.isEmpty(dto.getRoleIds())){
                    vo.setRoles(RoleVoBuilder.buildList(roleManagerClient.queryRolesByIds(dto.getRoleIds())));
                }
                if (!CollectionUtils.isEmpty(dto.getUsernames())) {
                    vo.setUsers(UserVoBuilder.buildList(userManagerClient.listUserByUserNames(dto.getUsernames())));
                }

                // Spring's StringUtils.isEmpty is true only for null or zero length, so a
                // whitespace-only name is still looked up.
                if (!StringUtils.isEmpty(dto.getDefaultUserName())) {
                    UserDto userDto = userManagerClient.getUserDetailByUsername(dto.getDefaultUserName());
                    // When no user is found, the alias is left unset rather than failing the whole
                    // list.
                    if (null != userDto) {
                        vo.setDefaultUserAlias(userDto.getAlias());
                    }
                }
                vos.add(vo);
            });
            return vos;
        }
        // Collections.emptyList is immutable; callers must not add to the returned list.
        return Collections.emptyList();

    }

    /**
     * 获取流程定义中是流程节点
     *
     * @param processDefinitionId processDefinitionId
     * @return List<UserTask>
     */

    @RequestMapping(value = "/{processDefinitionId}/all-procDef-nodes", method = RequestMethod.GET)
    public List<UserTaskDto> getAllUserTaskByProcDefId(@PathVariable("processDefinitionId") String processDefinitionId){
        // Returns the client's node list for the definition unchanged, with no table wrapping.
        return flowableNodeClient.getAllUserTaskByProcDefId(processDefinitionId);
    }

    /**
     * 获取流程实例中的流程节点
     *
     * @param processInstanceId processInstanceId
     * @return List<UserTask>
     */
    @GetMapping(value = "/{processInstanceId}/all-procIns-nodes")
    public List<UserTaskDto> getAllUserTaskByProcInsId(@PathVariable("processInstanceId") String processInstanceId) {
        return flowableNodeClient.getAllUserTaskByProcInsId(processInstanceId);
    }

    /**
     * 获取当前办件的流程节点
     *
     * @param taskId taskId
     * @return List<UserTask>
     */
    @GetMapping(value = "/{taskId}/all-task-nodes")
    public List<UserTaskDto> getAllUserTask(@PathVariable("taskId") String taskId) {
        return flowableNodeClient.getAllUserTaskByTaskId(taskId);
    }

    /**
     * 获取流经节点(当前所在位置)
     *
     * @param processInstanceId processInstanceId
     * @return List<UserTaskDto>
     */
    @GetMapping(value = "/{processInstanceId}/current-procIns-nodes")
    public List<UserTaskDto> getCurrentUserTaskByProcInsId(@PathVariable("processInstanceId") String processInstanceId) {
        // Returns the nodes the instance is currently at, as the client reports them, with no
        // filtering here.
        return flowableNodeClient.getCurrentUserTaskByProcInsId(processInstanceId);
    }

    /**
     * 获取上一个节点
     *
     * @param processInstanceId processInstanceId
     * @return List<UserTaskDto>
     */
    @GetMapping(value = "/{processInstanceId}/before-procIns-nodes")
    public List<UserTaskDto> getBeforeUserTaskByProcInsId(@PathVariable("processInstanceId") String processInstanceId) {
        return flowableNodeClient.getBeforeUserTaskByProcInsId(processInstanceId);
    }

    /**
     * 获取下一个节点
     *
     * @param processInstanceId processInstanceId
     * @return List<UserTaskDto>
     */
    @GetMapping(value = "/{processInstanceId}/next-procIns-nodes")
    public List<UserTaskDto> getNextUserTaskByProcInsId(@PathVariable("processInstanceId") String processInstanceId){
        return flowableNodeClient.getNextUserTaskByProcInsId(processInstanceId);
    }

    /**
     * 获取当前办件的流程节点
     *
     * @param taskId taskId
     * @return List
     */
    @GetMapping(value = "/{taskId}/next-task-nodes")
    @Deprecated
    public List<UserTaskDto> getNextUserTask(@PathVariable("taskId")String taskId) {
        // Calls the same client method as /{taskId}/all-task-nodes, so both paths return identical
        // data for a task.
        return flowableNodeClient.getAllUserTaskByTaskId(taskId);
    }

    /**
     * 查询可流转节点
     * @param processInstanceId
     * @return TableRequestList<ActivityNodeDto>
     */
    @GetMapping(value = "/{processInstanceId}/activity-Forward")
    public TableRequestList<ActivityNodeDto> findActivityNodeList(@PathVariable("processInstanceId") String processInstanceId) {
        // The activity nodes keep the table shape, with the list size as the total.
        List<ActivityNodeDto> activityNodeDtos = flowableNodeClient.findActivityNodeList(processInstanceId);
        return new TableRequestList<>(activityNodeDtos.size(), activityNodeDtos);
    }

    /**
     * 根据流程定义key获取人工节点
     * @param processDefKey
     * @return
     */
    @GetMapping(value = "/definition-key/user-tasks")
    public Object getAllUserTaskByProcDefKey(@RequestParam("processDefKey") String processDefKey) {
        // This list is wrapped in ResultListData instead of TableRequestList, so its JSON shape
        // differs from the other list endpoints.
        List<UserTaskDto> UserTaskDtoList = flowableNodeClient.getAllUserTaskByProcDefKey(processDefKey);
        return new ResultListData(UserTaskDtoList);
    }
}
