/*
 * Spring MVC controller under /workflow that puts a portal front end on a remote workflow engine:
 * it starts processes, renders task pages and dialogs, forwards, sends back, recalls, ends, locks
 * and delegates tasks, and sends SMS notices. All engine, user, role, form, storage and message
 * work goes through the injected clients, and the fields hold no per-request state. The forward
 * flow runs openForward (which calls forwardUserTasks, then getUserRoleId or loadFirstUsers) to
 * build the dialog, then turn-task to complete through convertForwardTaskVo2Dto, then optionally
 * turn-task-send-message into smsSend. The back flow mirrors it through backTask, backUserTasks
 * and /task-handel/back/complete. Starting a process sets a linked receive-office record to status
 * 1, and ending a task sets it to 2.
 */
package cn.syvatec.gtc.portal.client.web.flow;

import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.formclient.common.client.FormMenuClient;
import cn.syvatec.gtc.formclient.common.client.FormStateClient;
import cn.syvatec.gtc.formclient.common.client.rest.FormStateRestClient;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.formclient.common.result.TreeModel;
import cn.syvatec.gtc.msg.client.SmsTemplateClient;
import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;
import cn.syvatec.gtc.portal.client.build.BaseResultBuilder;
import cn.syvatec.gtc.portal.client.build.ForwardTaskVoBuilder;
import cn.syvatec.gtc.portal.client.build.RoleVoBuilder;
import cn.syvatec.gtc.portal.client.entity.PortalIntranetReceiveOffice;
import cn.syvatec.gtc.portal.client.entity.PortalWorkGuide;
import cn.syvatec.gtc.portal.client.service.FileService;
import cn.syvatec.gtc.portal.client.service.MessageService;
import cn.syvatec.gtc.portal.client.service.interf.PortalIntranetReceiveOfficeService;
import cn.syvatec.gtc.portal.client.service.interf.PortalWorkGuideService;
import cn.syvatec.gtc.portal.client.vo.BackTaskVo;
import cn.syvatec.gtc.portal.client.vo.FormStateVO;
import cn.syvatec.gtc.portal.client.vo.ForwardTaskVo;
import cn.syvatec.gtc.portal.client.vo.TableRequestList;
import cn.syvatec.gtc.portal.client.vo.workflow.PassAlongUserVo;
import cn.syvatec.gtc.xzsp.core.config.MessageProperties;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.utils.FileUtil;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.RoleUserDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.clients.define.v1.StartUpSettingClient;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessInstanceClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.StatisticsProcessClient;
import cn.syvatec.gtc.workflow.clients.manage.StatisticsTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.FormPropertyDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInstanceData;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;
import cn.syvatec.gtc.xzsp.common.client.SmsClient;
import cn.syvatec.gtc.xzsp.common.client.StuffConfClient;
import cn.syvatec.gtc.xzsp.common.model.ResultVo;
import cn.syvatec.gtc.xzsp.common.model.SmsVo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/workflow")
public class WorkFlowController {
    private static final Logger log = LoggerFactory.getLogger(WorkFlowController.class);

    @Autowired
    StorageClient storageClient;

    @Autowired
    ProcessInstanceClient processInstanceClient;

    @Autowired
    FormStateClient formStateClient;

    @Autowired
    TaskHandleClient taskHandleClient;

    @Autowired
    SmsTemplateClient smsTemplateClient;

    @Autowired
    FlowableNodeClient flowableNodeClient;

    @Autowired
    RoleManagerClient roleManagerClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    ProcessTaskClient processTaskClient;

    @Autowired
    private StartUpSettingClient startUpSettingClient;

    @Autowired
    StatisticsProcessClient statisticsProcessClient;

    /**
     * Supplies the platform and the TRANSMIT template code that renderMsgInput uses to look up the
     * SMS template text.
     */
    @Autowired
    MessageProperties messageProperties;

    @Autowired
    MessageService messageService;

    @Autowired
    ProcessDefineConfigClient processDefineConfigClient;

    /**
     * Used with formMenuClient in getFormList: the menu client gives the form tree and this client
     * gives the form states that the tree nodes are matched against.
     */
    @Autowired
    FormStateRestClient formStateRestClient;

    @Autowired
    FormMenuClient formMenuClient;

    /**
     * Initialises attachment materials for a newly started process instance in openFlowManage.
     */
    @Autowired
    StuffConfClient stuffConfClient;

    @Autowired
    private StatisticsTaskClient statisticsTaskClient;

    /**
     * Builds viewer and download URLs and nests the flat storage rows into a tree for getFileList.
     */
    @Autowired
    FileService fileService;

    /**
     * Receive-office records are linked to a process instance in openFlowManage (status 1) and
     * closed in endTask (status 2), which finds them by process_instance_id.
     */
    @Autowired
    private PortalIntranetReceiveOfficeService portalIntranetReceiveOfficeService;

    @Autowired
    private PortalWorkGuideService portalWorkGuideService;

    /**
     * Used only by smsSend to deliver the assembled SMS request.
     */
    @Autowired
    private SmsClient smsClient;

    @RequestMapping("get-bszn")
    @ResponseBody
    public Object getBszn() {
        // Looks up a work-guide record and only logs the outcome. The response body is null on
        // every path, whether the lookup succeeds, finds nothing or throws.
        try {
            PortalWorkGuide portalWorkGuide = portalWorkGuideService.getById("");
            if ((null == portalWorkGuide) || StringUtils.isBlank(portalWorkGuide.getId())){
                log.error("【getBszn】【获取对象内容为空】");
            }
            log.info("【getBszn】【数据信息：{}】");
        } catch (Exception e) {
            log.error(e.getMessage());
        }
        return null;
    }

    /**
     * @param roleIdArray 角色ids
     * @return
     */
    @RequestMapping("get-user-roleId")
    @ResponseBody
    public List<HashMap<String, Object>> getUserRoleId(@RequestParam(name = "roleId[]", required = false) String[] roleIdArray, @RequestParam(name = "isInChargeNode", required = false) boolean isInChargeNode, @RequestParam(name = "isDeptFilterForwardNode", required = false) boolean isDeptFilterForwardNode, @RequestParam(name = "defaultUserName", required = false) String defaultUserName) {
        // Builds the option rows for the forward-user picker. It collects the enabled users of
        // every requested role, removes duplicates by user id, optionally keeps only users sharing
        // a department with the logged-in user, and marks preselected rows. The current user's
        // supervisors are fetched up front because in-charge nodes preselect them.
        String userId = CommonUtil.getUserId();
        List<UserDto> leadUsers = userManagerClient.getSupervisors(userId);
        //当前登录用户部门
        List<OrganizationDto> currentLoginUserOrgList = userManagerClient.getUserDetailByUsername(CommonUtil.getLoginname()).getOrgRecordList();
        List<HashMap<String, Object>> returnList = new ArrayList<HashMap<String, Object>>();
        List<UserDto> list = new ArrayList<UserDto>();
        List<String> strList = new ArrayList<String>();
        // A null or empty role array skips the lookups and yields an empty list.
        if (roleIdArray != null && CollectionUtils.isNotEmpty(Arrays.asList(roleIdArray))) {
            for (String roleId : roleIdArray) {
                List<UserDto> userDtoList = roleManagerClient.listEnableUsersByRoleId(roleId);
                for (UserDto userDto : userDtoList) {
                    // strList records every id already seen, so only the first occurrence of a
                    // user is kept. For example, role A returning u1,u2 and role B returning u2,u3
                    // gives u1,u2,u3.
                    if (!strList.contains(userDto.getId())) {
                        list.add(userDto);
                    }
                    strList.add(userDto.getId());
                }
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            //是否存在责任人的标识
            boolean hasLeader = false;
            //是否存在默认人的标识
            boolean hasDefaultUser = false;
            for (UserDto userDto : list) {
                // Department filtering compares organisation names through isCurrentUserDepart. A
                // user with no organisations is dropped when the filter is on.
                if (isDeptFilterForwardNode && !isCurrentUserDepart(userDto.getOrgRecordList(),currentLoginUserOrgList)) {
                    continue;
                }
                // Each row uses name for the display alias and value for the username. Only the
                // user's first organisation supplies department and departmentSort. Users without
                // one get the fixed label and sort 1000, which renderMsgInput later uses for
                // ordering.
                HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(3);
                map.put("name", userDto.getAlias());
                map.put("value", userDto.getUsername());
                if (null != userDto.getOrgRecordList() && userDto.getOrgRecordList().size() > 0) {
                    map.put("department", userDto.getOrgRecordList().get(0).getName());
                    map.put("departmentSort", userDto.getOrgRecordList().get(0).getSort());
                } else {
                    map.put("department", "未分配部门");
                    map.put("departmentSort", 1000);
                }
                // On an in-charge node every row gets an explicit selected key: "selected" for the
                // current user's supervisors and empty for everyone else.
                if (isInChargeNode) {
                    if (isLeader(leadUsers, userDto)) {
                        hasLeader = true;
                        map.put("selected", "selected");
                    } else {
                        map.put("selected", "");
                    }
                }

                // The default user is selected in addition to any supervisors, so several rows can
                // end up selected at once.
                if (!StringUtils.isEmpty(defaultUserName) && defaultUserName.equals(userDto.getUsername())) {
                    hasDefaultUser = true;
                    map.put("selected", "selected");
                }
                map.put("disabled", "");
                returnList.add(map);
            }
            // Fallback for in-charge nodes where neither a supervisor nor the default user is
            // among the rows: the first row is selected. For example, rows [u1,u2] with no
            // supervisor and no default select u1. On a node that is not in charge, this fallback
            // is skipped.
            if (isInChargeNode && !hasLeader && !returnList.isEmpty() && !hasDefaultUser) {
                returnList.get(0).put("selected", "selected");
            }
        }
        return returnList;
    }

    /**
     * 转发任务
     *
     * @return
     */
    @PostMapping("turn-task")
    @ResponseBody
    public Object turnTask(@RequestBody List<ForwardTaskVo> forwardTaskDataAry) {
        // Completes the current task toward the posted targets. A null or empty body skips the
        // engine call and reports the failure text. The reply is built by
        // CommonUtil.handlerResultJson from the flag and message.
        String msg = "转发失败！";
        boolean result = false;
        if (CollectionUtils.isNotEmpty(forwardTaskDataAry)) {
            // The conversion merges each target's role and user selections into comma-joined id
            // lists, which complete expects.
            List<ForwardTaskDto> forwardTaskDtoList = convertForwardTaskVo2Dto(forwardTaskDataAry);
            //执行转发
            try {
                if (taskHandleClient.complete(forwardTaskDtoList)) {
                    msg = "转发成功！";
                    result = true;
                }
            } catch (Exception e) {
                // The cause's message is preferred when present, so text from an exception wrapped
                // by the remote client reaches the user instead of the wrapper's message.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                msg = cause.getMessage();
                result = false;
                log.error(cause.getMessage());
                System.out.println(cause.getMessage());
            }
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    /**
     * @param taskId 当前任务id
     * @return
     */
    @RequestMapping("forwardUserTasks")
    @ResponseBody
    public Map forwardUserTasks(String taskId) {
        // Lists every (target node, role) pair the task can forward to, in the table payload shape
        // {code 0, msg, count, data}. When the node after the current task is a ParallelGateway,
        // every row gets LAY_CHECKED so all branches start out checked.
        boolean nodeTypeIsParallelGateway = false;
        if (StringUtils.equals(getForwardNodeType(taskId), "ParallelGateway")) {
            nodeTypeIsParallelGateway = true;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        //多个层级的list 一级list是角色的集合
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        String custom = "";
        // The second argument is passed as an empty string, so the engine receives no custom
        // filter value.
        List<ForwardTaskDto> forwardUserTasks = flowableNodeClient.getForwardUserExcludeSpecialTasks(taskId, custom);
        for (ForwardTaskDto forwardTaskDto : forwardUserTasks) {
            //一个指定节点 的 角色集合
            List<String> roleIds = forwardTaskDto.getRoleIds();
            // Rows are per role, not per node: a node with roles r1 and r2 gives two rows sharing
            // one activityId. Roles whose detail lookup returns null are left out.
            for (String roleId : roleIds) {
                HashMap<String, Object> roleHashMap = Maps.newHashMapWithExpectedSize(4);
                RoleDto roleDto = roleManagerClient.getRoleDetail(roleId);
                if (null != roleDto) {
                    roleHashMap.put("roleId", roleId);
                    roleHashMap.put("alias", roleDto.getAlias());
                    roleHashMap.put("activityId", forwardTaskDto.getActivityId());
                    roleHashMap.put("activityName", forwardTaskDto.getActivityName());
                    // The in-charge and department-filter flags are stored both as booleans, which
                    // openForward reads with MapUtils.getBoolean, and as "1"/"0" strings for the
                    // page.
                    roleHashMap.put("isDefaultNode", forwardTaskDto.isDefaultNode());
                    //负责人标志
                    roleHashMap.put("isInChargeNode", forwardTaskDto.isInChargeNode());
                    roleHashMap.put("isInCharge", forwardTaskDto.isInChargeNode() ? "1" : "0");
                    //部门筛选标志
                    roleHashMap.put("isDeptFilterForward", forwardTaskDto.isDeptFilterForwardNode() ? "1" : "0");
                    roleHashMap.put("isDeptFilterForwardNode", forwardTaskDto.isDeptFilterForwardNode());
                    roleHashMap.put("defaultUserName", forwardTaskDto.getDefaultUserName());
                    if (nodeTypeIsParallelGateway) {
                        roleHashMap.put("LAY_CHECKED", "true");
                    }
                    list.add(roleHashMap);
                }
            }
        }
        // count always equals the number of rows put under data.
        map.put("code", 0);
        map.put("msg", "");
        map.put("count", list.size());
        map.put("data", list);
        return map;
    }

    /**
     * @param taskId
     * @return
     */
    @RequestMapping("backUserTasks")
    @ResponseBody
    public Map backUserTasks(String taskId) {
        // Builds one row per back-target node rather than per role, so roleId and alias stay
        // blank. The node's appointed usernames are resolved into name/value pairs and stored as a
        // JSON string under usernameAlias, which showBackTask parses again.
        Map map = new HashMap();
        //多个层级的list 一级list是角色的集合
        List list = new ArrayList();
        List<BackTaskDto> backUserTasks = flowableNodeClient.getBackUserTasks(taskId);
        for (BackTaskDto backTaskDto : backUserTasks) {
            List<String> usernames = backTaskDto.getApponitUsernames();
            //一个指定节点 的 角色集合
            String[] usernameArr = usernames.toArray(new String[usernames.size()]);
            List<HashMap<String, Object>> usernameAlias = getUsernameById(usernameArr);
            HashMap<String, Object> roleHashMap = Maps.newHashMapWithExpectedSize(4);
            roleHashMap.put("roleId", "");
            roleHashMap.put("alias", "");
            roleHashMap.put("usernameAlias", JSON.toJSONString(usernameAlias));
            roleHashMap.put("activityId", backTaskDto.getActivityId());
            roleHashMap.put("activityName", backTaskDto.getActivityName());
            list.add(roleHashMap);
        }
        map.put("code", 0);
        map.put("msg", "");
        map.put("count", list.size());
        map.put("data", list);
        return map;
    }


    @RequestMapping("current")
    @ResponseBody
    public TableRequestList currentUserTask(@RequestParam(name = "taskId", required = true) String taskId) {
        // Returns a one-row table describing the task's current node, with its roles as id/alias
        // pairs nested under roles. The TableRequestList count is therefore always 1.
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        ForwardTaskDto currentTask = flowableNodeClient.getCurrentTask(taskId);
        List<String> roleIds = currentTask.getRoleIds();
        List roles = new ArrayList();
        for (String roleId : roleIds) {
            HashMap<String, Object> roleHashMap = Maps.newHashMapWithExpectedSize(2);
            RoleDto roleDetail = roleManagerClient.getRoleDetail(roleId);
            String alias = roleDetail.getAlias();
            roleHashMap.put("id", roleId);
            roleHashMap.put("alias", alias);
            roles.add(roleHashMap);
        }
        map.put("activityId", currentTask.getActivityId());
        map.put("activityName", currentTask.getActivityName());
        map.put("roles", roles);
        list.add(map);
        return new TableRequestList<>(list.size(), list);
    }

    @RequestMapping("getCurrentTaskRole")
    @ResponseBody
    public List<HashMap<String, Object>> getCurrentTaskRole(@RequestParam(name = "taskId") String taskId) {
        // Same role lookup as currentUserTask, shaped as name/value pairs for a select control
        // instead of a table row.
        ForwardTaskDto currentTask = flowableNodeClient.getCurrentTask(taskId);
        List<String> roleIds = currentTask.getRoleIds();
        List<HashMap<String, Object>> roles = new ArrayList<>();
        for (String roleId : roleIds) {
            HashMap<String, Object> roleHashMap = Maps.newHashMapWithExpectedSize(2);
            RoleDto roleDetail = roleManagerClient.getRoleDetail(roleId);
            String alias = roleDetail.getAlias();
            roleHashMap.put("name", alias);
            roleHashMap.put("value", roleId);
            roles.add(roleHashMap);
        }
        return roles;
    }

    @RequestMapping("getCurrentTaskUser")
    @ResponseBody
    public List<HashMap<String, Object>> getCurrentTaskUser(@RequestParam(name = "roleId") String roleId) {
        // The single role id is wrapped in a list because listRoleUsers takes many. The users of
        // every returned RoleUserDto are flattened in the order returned, as name/value pairs.
        ArrayList<String> roleList = new ArrayList<>();
        roleList.add(roleId);
        List<RoleUserDto> roleUserDtos = roleManagerClient.listRoleUsers(roleList);
        List<HashMap<String, Object>> userList = new ArrayList<>();
        for (RoleUserDto userDto : roleUserDtos) {
            List<UserDto> userDtos = userDto.getUserDtos();
            for (UserDto dto : userDtos) {
                HashMap<String, Object> userHashMap = Maps.newHashMapWithExpectedSize(2);
                userHashMap.put("name", dto.getAlias());
                userHashMap.put("value", dto.getUsername());
                userList.add(userHashMap);
            }
        }
        return userList;
    }

    /**
     * 办结任务
     *
     * @return
     */
    @RequestMapping("end-task")
    @ResponseBody
    public Object endTask(@RequestParam(name = "taskId", required = false) String taskId, String taskType) {
        // Dispatches on taskType: "1" or "2" end a special task, readChangeToUndoTask turns a read
        // task back into a to-do, and enforceEndTask force-ends the process. Any other value,
        // including null, ends the process normally through a DTO carrying only the task id.
        String msg = "办结成功！";
        boolean result = true;
        try {
            if (StringUtils.isNotBlank(taskType) && (StringUtils.equals(taskType, "1") || StringUtils.equals(taskType, "2"))) {
                //特殊任务办结
                taskHandleClient.endSpecialTask(taskId);
            } else if (StringUtils.equals(taskType, "readChangeToUndoTask")) {
                //已阅任务转为待办
                taskHandleClient.readChangeToUndoTask(taskId);
            } else if (StringUtils.equals(taskType, "enforceEndTask")) {
                //强制结束
                taskHandleClient.processEndOfMandatory(taskId);
            } else {
                ForwardTaskDto forwardTaskDto = new ForwardTaskDto();
                forwardTaskDto.setTaskId(taskId);
                taskHandleClient.processEnd(forwardTaskDto);
            }
            // After the engine step, the task is read again to find its process instance so the
            // linked receive-office record can be closed with status 2. A failure here is also
            // reported as an end failure, even when the engine step has already run.
            TaskData task = processTaskClient.getTaskById(taskId);
            if (null != task) {
                //将关联的接件关闭
                PortalIntranetReceiveOffice portalIntranetReceiveOffice = portalIntranetReceiveOfficeService.findByForeignId("process_instance_id", task.getProcessInstanceId());
                if (null != portalIntranetReceiveOffice) {
                    portalIntranetReceiveOffice.setStatus(2);
                    portalIntranetReceiveOfficeService.saveOrUpdate(portalIntranetReceiveOffice);
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            msg = "办结失败！";
            result = false;
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    /**
     * 删除任务
     *
     * @return
     */
    @RequestMapping("delete-task")
    @ResponseBody
    public Object deleteTask(@RequestParam(name = "taskId[]", required = false) String[] taskIdArray) {
        // Each id is deleted on its own; a failure is logged and the loop goes on. The reply
        // reports success if at least one deletion succeeded. For example, ids [a,b] where a
        // throws and b works give the success message.
        String msg = "操作失败！";
        boolean result = false;
        if (taskIdArray != null && CollectionUtils.isNotEmpty(Arrays.asList(taskIdArray))) {
            for (String taskId : taskIdArray) {
                try {
                    taskHandleClient.deleteTask(taskId);
                    msg = "操作成功";
                    result = true;
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    /**
     * 挂起任务
     *
     * @param proid
     * @return
     */
    @RequestMapping("hang-task")
    @ResponseBody
    public Object hangWorkflow(String proid) {
        // A blank process id returns the failure reply without contacting the engine. The second
        // argument to taskHang is passed as null.
        String msg = "操作失败！";
        boolean result = false;
        if (StringUtils.isNotBlank(proid)) {
            try {
                if (taskHandleClient.taskHang(proid, null)) {
                    msg = "操作成功";
                    result = true;
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    /**
     * 激活任务
     *
     * @param proid
     * @return
     */
    @RequestMapping("active-task")
    @ResponseBody
    public Object activeWorkflow(String proid) {
        // Mirrors hangWorkflow: a blank id fails without a call, and taskActivation receives null
        // as its second argument.
        String msg = "操作失败！";
        boolean result = false;
        if (StringUtils.isNotBlank(proid)) {
            try {
                if (taskHandleClient.taskActivation(proid, null)) {
                    msg = "操作成功";
                    result = true;
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    /**
     * 关闭流程实例
     *
     * @param taskId 任务ID
     * @return
     */
    @ApiOperation(value = "关闭流程实例(强制结束)")
    @PostMapping("/task-handel/{taskId}/finish")
    @ResponseBody
    public BaseResult processEndOfMandatory(@PathVariable(value = "taskId") String taskId) {
        // A new BaseResult keeps its default code on success. The code becomes FAILURE, with the
        // close-failed message, both when the engine returns false and when the call throws.
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.processEndOfMandatory(taskId);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("关闭失败！");
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("关闭失败！");
        }
        return result;
    }

    /**
     * 强制办结
     *
     * @param processInstanceId 流程实例ID
     * @param deleteReason      强制办结原因
     * @return
     */
    @ApiOperation(value = "流程实例终止")
    @PostMapping("/task-handel/{processInstanceId}/task-discard")
    @ResponseBody
    public BaseResult taskAbandoned(@PathVariable(value = "processInstanceId") String processInstanceId, @RequestParam(value = "deleteReason", required = false) String deleteReason) {
        // Ends the process instance with the optional reason. A false return and an exception both
        // set FAILURE with the termination-failed message.
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.taskAbandoned(processInstanceId, deleteReason);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("终止失败！");
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("终止失败！");
        }
        return result;
    }

    /**
     * 任务锁定
     *
     * @param authentication
     * @param taskId         任务Id
     * @return
     */
    @ApiOperation(value = "任务锁定")
    @PostMapping("/task-handel/{taskId}/locked")
    @ResponseBody
    public BaseResult taskLock(Authentication authentication, @PathVariable(value = "taskId") String taskId) {
        // The lock is taken in the name of the authenticated principal, so the lock owner comes
        // from the security context rather than from a request parameter.
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.taskLock(taskId, authentication.getName());
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("锁定失败");
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("锁定失败");
        }
        return result;
    }

    /**
     * 任务解除
     *
     * @param taskId 任务ID
     * @return
     */
    @ApiOperation(value = "任务解除")
    @PostMapping("/task-handel/{taskId}/unlocked")
    @ResponseBody
    public BaseResult taskUnLock(@PathVariable(value = "taskId") String taskId) {
        // Releases the task lock. A false return and an exception map to the same unlock-failed
        // result.
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.taskUnLock(taskId);
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("解锁失败！");
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("解锁失败！");
        }
        return result;
    }

    /**
     * 任务委托
     *
     * @param taskId
     * @param userName 委托用户名
     * @return
     */
    @ApiOperation(value = "任务代理")
    @PostMapping("/task-handel/{taskId}/delegation")
    @ResponseBody
    public BaseResult taskDelegation(@PathVariable(value = "taskId") String taskId, @RequestParam(name = "username") String userName) {
        // Delegates the task to the given username, passing an empty string as the third argument.
        // A false return and an exception both produce the delegation-failed result.
        BaseResult result = new BaseResult();
        try {
            boolean res = taskHandleClient.taskDelegation(taskId, userName, "");
            if (!res) {
                result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("任务代理失败!");
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            result.setCode(BaseResultCode.FAILURE.intValue()).setMsg("任务代理失败!");
        }
        return result;
    }

    /**
     * 转发任务发送短信
     *
     * @return
     */
    @PostMapping("turn-task-send-message")
    @ResponseBody
    public void turnTaskSendMessage(@RequestBody List<ForwardTaskVo> forwardTaskDataAry) {
        // Uses the same conversion as turn-task, so the SMS recipients are exactly the users
        // chosen for forwarding. Errors are only logged, and the endpoint returns no body.
        if (CollectionUtils.isNotEmpty(forwardTaskDataAry)) {
            List<ForwardTaskDto> forwardTaskDtoList = convertForwardTaskVo2Dto(forwardTaskDataAry);
            try {
                smsSend(forwardTaskDtoList, "test");
            } catch (Exception e) {
                log.error("【turnTaskSendMessage】【发送短信失败】");
            }
        }
    }

    /**
     * 执行发送短消息
     *
     * @param forwardTaskDataAry
     */
    public void smsSend(List<ForwardTaskDto> forwardTaskDataAry, String appModule) {
        // Sends one SMS per selected user, but only for the first DTO of each activityId; later
        // DTOs with an activity already seen are skipped. For example, [A:u1, A:u2, B:u3] notifies
        // u1 and u3. A blank appModule, empty list, blank user list, unknown user or blank mobile
        // is logged and skipped.
        if (StringUtils.isNotBlank(appModule)) {
            if (CollectionUtils.isNotEmpty(forwardTaskDataAry)) {
                List<String> stringList = new ArrayList<String>();
                for (ForwardTaskDto forwardTaskDto : forwardTaskDataAry) {
                    if (!stringList.contains(forwardTaskDto.getActivityId())) {
                        stringList.add(forwardTaskDto.getActivityId());
                    } else {
                        continue;
                    }

                    String userNames = forwardTaskDto.getSelectUserNames();
                    String taskId = forwardTaskDto.getTaskId();
                    String activityId = forwardTaskDto.getActivityId();
                    // The task's forward targets are fetched once per activity and used only to
                    // turn activityId into a display name for the message.
                    List<ForwardTaskDto> forwardTaskActivityDtoList = flowableNodeClient.getForwardUserTasks(taskId, "");
                    if (StringUtils.isNotBlank(userNames)) {
                        // selectUserNames is a comma-joined list, as built by the conversion
                        // helpers. The task itself is fetched again for each user.
                        for (String userName : userNames.split(",")) {
                            UserDto userDto = userManagerClient.getUserDetailByUsername(userName);
                            TaskData taskData = processTaskClient.getTaskById(taskId);
                            if (null != userDto) {
                                String mobile = userDto.getMobile();
                                // When the mobile-test property is set, it replaces every
                                // recipient's number, so all messages in the run go to that one
                                // number.
                                if (StringUtils.isNotBlank(CommonUtil.getProperty("mobile-test"))) {
                                    log.info("启用测试人员手机发送短信");
                                    mobile = CommonUtil.getProperty("mobile-test");
                                }
                                if (StringUtils.isNotBlank(mobile)) {
                                    //参数
                                    String receiver = userDto.getAlias();
                                    String workflowDefineName = taskData.getProcessDefName();
                                    String workflowName = taskData.getProcessInstanceName();
                                    String activityName = "";
                                    // activityName stays empty when no forward target matches the
                                    // activity, and the message is still sent.
                                    if (CollectionUtils.isNotEmpty(forwardTaskActivityDtoList)) {
                                        for (ForwardTaskDto tempForwardTaskDto : forwardTaskActivityDtoList) {
                                            if (StringUtils.equals(tempForwardTaskDto.getActivityId(), activityId)) {
                                                activityName = tempForwardTaskDto.getActivityName();
                                            }
                                        }
                                    }
                                    String overTime = "2020年10月12号";
                                    //send
                                    log.info("【smsSend】【开始发送短信】");
                                    // The template variables travel as a Gson-serialised JSON
                                    // object with five keys in params. The SMS result is only
                                    // logged, not checked.
                                    SmsVo smsVo = new SmsVo();
                                    smsVo.setAppId("tool-app");
                                    smsVo.setAppModule(appModule);
                                    smsVo.setMobile(mobile);
                                    smsVo.setReceiver("tt");
                                    smsVo.setSender("ww");
                                    Gson gson = new Gson();
                                    Map sendParams = Maps.newHashMapWithExpectedSize(4);
                                    sendParams.put("receiver", receiver);
                                    sendParams.put("workflowDefineName", workflowDefineName);
                                    sendParams.put("workflowName", workflowName);
                                    sendParams.put("activityName", activityName);
                                    sendParams.put("overTime", overTime);
                                    String sendParamsStr = gson.toJson(sendParams);
                                    log.info("【testSmsSend】【sendParamsStr：{}】", sendParamsStr);
                                    smsVo.setParams(sendParamsStr);
                                    ResultVo resultVo = smsClient.send(smsVo);
                                    log.info("【smsSend】【发送短信返回结果：{}】", resultVo);
                                } else {
                                    log.error("【smsSend】【mobile 为空异常】");
                                }
                            } else {
                                log.error("【smsSend】【userDto 为空】");
                            }
                        }
                    } else {
                        log.error("【smsSend】【userNames 为空异常】");
                    }
                }
            } else {
                log.error("【smsSend】【forwardTaskDtoList 为空异常】");
            }
        } else {
            log.error("【smsSend】【appModule 为空异常】");
        }
    }

    @RequestMapping("fetch-task")
    @ResponseBody
    public Object fetchTask(@RequestParam(name = "taskId", required = false) String taskId) {
        // A task is recalled only when it cannot be found or its taskType is 0. Type 1
        // (circulated) and type 2 (co-handled) nodes, and any other type, return failure without
        // calling the engine. On the allowed path, the result flag is whatever fetchBack returns.
        String msg = "取回失败！";
        boolean result = true;
        try {
            TaskData task = processTaskClient.getTaskById(taskId);
            if (task == null || task.getTaskType() == 0) {
                result = taskHandleClient.fetchBack(taskId);
                msg = "取回成功";
            } else {
                if (1 == task.getTaskType()) {
                    return CommonUtil.handlerResultJson(false, "传阅节点不允许取回");
                } else if (2 == task.getTaskType()) {
                    return CommonUtil.handlerResultJson(false, "协办节点不允许取回");
                } else {
                    return CommonUtil.handlerResultJson(false, "当前节点类型不允许取回");
                }
            }
        } catch (Exception e) {
            result = false;
            // As in turnTask, the cause's message is preferred so an error wrapped by the remote
            // client is shown.
            msg = (e.getCause() != null ? e.getCause() : e).getMessage();
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    /**
     * 打开流程管理
     *
     * @param model
     * @param category                  流程类型
     * @param isPriority                是否优先处理
     * @param priority                  优先级别
     * @param procDueLimt               办理时限
     * @param processInstanceName       流程实例名称
     * @param processKey                流程定义key
     * @param workDayId                 所属日期Id
     * @param department                部门
     * @param desc                      任务说明
     * @param intranetReceiveOfficeId  接件环节Id
     * @return
     */
    @RequestMapping("openFlowManage")
    @ResponseBody
    public Object openFlowManage(Model model, @RequestParam(name = "category", required = false) String category,
                                 @RequestParam(name = "isPriority", required = false) Integer isPriority,
                                 @RequestParam(name = "priority", required = false) Integer priority,
                                 @RequestParam(name = "procDueLimt", required = false) Integer procDueLimt,
                                 @RequestParam(name = "processInstanceName", required = false) String processInstanceName,
                                 @RequestParam(name = "processKey", required = false) String processKey,
                                 @RequestParam(name = "workDayId", required = false) String workDayId,
                                 @RequestParam(name = "department", required = false) String department,
                                 @RequestParam(name = "desc", required = false) String desc,
                                 @RequestParam(name = "intranetReceiveOfficeId", required = false) String intranetReceiveOfficeId) {
        // Starts a process for the current user and returns taskId, clientId (the started task's
        // category) and processInstanceId for the page to open the first task. Steps after the
        // start only log failures, so the process stays started even when they fail.
        HashMap temp = Maps.newHashMapWithExpectedSize(3);
        String userName = CommonUtil.getUser().getUsername();
        //创建任务
        TaskData taskData = processInstanceClient.startUpProcess(processKey, userName, workDayId, processInstanceName, priority, category, department, procDueLimt, isPriority, desc);
        temp.put("taskId", taskData.getTaskId());
        temp.put("clientId", taskData.getCategory());
        temp.put("processInstanceId", taskData.getProcessInstanceId());
        //初始化附件材料
        try {
            // Attachment materials are initialised with the task's category and instance id. A
            // null result or a non-zero code is logged as a failure.
            ResultVo resultVo = stuffConfClient.init(taskData.getCategory(), taskData.getProcessInstanceId());
            if (null == resultVo || 0 != (resultVo.getCode())) {
                log.error("【openTask】【stuffConfClient.init 初始化附件材料失败】");
            }
        } catch (Exception e) {
            log.error("【openTask】【stuffConfClient.init client调用失败】");
            log.error(e.getMessage());
        }
        //intranetReceiveOfficeId 不为空 修改接件内容状态
        if (StringUtils.isNotBlank(intranetReceiveOfficeId)) {
            PortalIntranetReceiveOffice portalIntranetReceiveOffice = portalIntranetReceiveOfficeService.getById(intranetReceiveOfficeId);
            if (null != portalIntranetReceiveOffice) {
                if (StringUtils.isNotBlank(taskData.getProcessInstanceId())) {
                    portalIntranetReceiveOffice.setStatus(1);
                    portalIntranetReceiveOffice.setProcessInstanceId(taskData.getProcessInstanceId());
                    portalIntranetReceiveOfficeService.saveOrUpdate(portalIntranetReceiveOffice);
                } else {
                    log.error("【openFlowManage】【portalIntranetReceiveOffice 不为空，但是创建工作流的 processInstanceId 为空，绑定接件内容失败】");
                }
            } else {
                log.error("【openFlowManage】【intranetReceiveOfficeId 不为空，但是 portalIntranetReceiveOffice 为空，绑定接件内容失败】");
            }
        }
        return temp;
    }

    /**
     * 打开任务
     *
     * @param model
     * @param taskId             任务id
     * @param clientId           流程类型
     * @param processInstanceId  流程实例id
     * @param processDefKey      流程唯一标识
     * @param processInstanceName 流程实例名称
     * @return
     */
    @RequestMapping("open-task")
    public String openTask(Model model, @RequestParam(name = "taskId", required = false) String taskId,
                           @RequestParam(name = "clientId", required = false) String clientId,
                           @RequestParam(name = "processInstanceId", required = false) String processInstanceId,
                           @RequestParam(name = "processDefKey", required = false) String processDefKey,
                           @RequestParam(name = "processInstanceName", required = false) String processInstanceName) {
        // Renders the task page. The literal "undefined" is treated like a missing task id, since
        // pages can send that text for an unset value. When processDefKey is blank, it is derived
        // from the process instance.
        TaskData taskData = null;
        if (StringUtils.isNotBlank(taskId) && !StringUtils.equals("undefined", taskId)) {
            taskData = processTaskClient.getTaskById(taskId);
            model.addAttribute("taskData", taskData);
        }
        model.addAttribute("taskId", taskId);
        if (StringUtils.isBlank(processDefKey)) {
            ProcessInstanceData processInstanceData = processInstanceClient.getProcessInstance(processInstanceId);
            processDefKey = processInstanceData.getProcessDefinitionKey();
        }
        model.addAttribute("processDefKey", processDefKey);
        model.addAttribute("processInstanceId", processInstanceId);
        model.addAttribute("processInstanceName", processInstanceName);
        model.addAttribute("clientId", clientId);
        //预览地址
        HashMap<String, String> paramMap = Maps.newHashMapWithExpectedSize(2);
        paramMap.put("processInsId", processInstanceId);
        paramMap.put("clientId", clientId);
        String storageUrl = CommonUtil.getAppUrl("app.storage-ui-app", "storage-ui") + "/storage-ui/file/project";
        storageUrl = CommonUtil.replaceDomainAndPort(null,null,storageUrl);
        storageUrl = CommonUtil.handleUrl(storageUrl, paramMap);
        model.addAttribute("storageUrl", storageUrl);
        List<TaskData> taskDataList = processTaskClient.listProcessTask(processInstanceId);
        if (!CollectionUtils.isEmpty(taskDataList)) {
            // The task history is shown newest first, sorted by start time descending.
            taskDataList = taskDataList.stream().sorted(Comparator.comparing(TaskData::getStartTime).reversed()).collect(Collectors.toList());
        }
        model.addAttribute("taskDataList", taskDataList);
        //校验节点中是否有签名属性，如果有显示确认按钮
        try {
            // A task node with local variable IS_SIGN equal to "true" adds isSign so the page
            // shows the confirm button. A failure here is logged, and the page still renders
            // without the button.
            List<FormPropertyDto> formPropertyDtoList = flowableNodeClient.getLocalvariableBpmnModel(taskId);
            for (FormPropertyDto formPropertyDto : formPropertyDtoList) {
                if (StringUtils.equals("IS_SIGN", formPropertyDto.getId()) && StringUtils.equals("true", formPropertyDto.getVariable())) {
                    model.addAttribute("isSign", "true");
                }
            }
        } catch (Exception e) {
            log.error("【openTask】【校验是否有签名属性异常】");
        }
        // The work guide for the process definition has two optional sections. Each is shown only
        // when both its title and content are present, and the content is split on "<br>" into
        // lines, so "a<br>b" becomes ["a","b"].
        if (StringUtils.isNotBlank(processDefKey)){
            PortalWorkGuide portalWorkGuide = portalWorkGuideService.findByForeignId("PROCESS_DEF_KEY", processDefKey);
            if (null!=portalWorkGuide && StringUtils.isNotBlank(portalWorkGuide.getTitleFirst()) && StringUtils.isNotBlank(portalWorkGuide.getContentFirst())){
                model.addAttribute("titleFirst", portalWorkGuide.getTitleFirst());
                List<String> bsznListFirst = Arrays.asList(portalWorkGuide.getContentFirst().split("<br>"));
                model.addAttribute("bsznListFirst", bsznListFirst);
            }
            if (null!=portalWorkGuide && StringUtils.isNotBlank(portalWorkGuide.getTitleSecond()) && StringUtils.isNotBlank(portalWorkGuide.getContentSecond())){
                model.addAttribute("titleSecond", portalWorkGuide.getTitleSecond());
                List<String> bsznListSecond = Arrays.asList(portalWorkGuide.getContentSecond().split("<br>"));
                model.addAttribute("bsznListSecond", bsznListSecond);
            }
        } else {
            log.error("【openTask】【processDefKey 为空异常】");
        }
        return "views/flow/workflow";
    }

    /**
     * 打开任务 表单处理
     *
     * @param taskId             任务id
     * @param clientId           流程类型
     * @param processInstanceId  流程实例id
     * @param processDefKey      流程唯一标识
     * @return
     */
    @RequestMapping("getFormList")
    @ResponseBody
    public List<FormStateVO> getFormList(@RequestParam(name = "taskId", required = false) String taskId,
                                            @RequestParam(name = "clientId", required = false) String clientId,
                                            @RequestParam(name = "processInstanceId", required = false) String processInstanceId,
                                            @RequestParam(name = "processDefKey", required = false) String processDefKey) {
        // Resolves the form key and then pairs the form tree with the form states. The task's own
        // formKey wins; the process definition's configured key is the fallback. Any exception
        // makes the endpoint return null.
        String formKey = "";
        HashMap<String, String> paramMap = Maps.newHashMapWithExpectedSize(2);
        paramMap.put("processInsId", processInstanceId);
        paramMap.put("clientId", clientId);
        if (StringUtils.isNotBlank(taskId) && !StringUtils.equals("undefined", taskId)) {
            TaskData taskData = processTaskClient.getTaskById(taskId);
            formKey = taskData.getFormKey();
        }
        try {
            if (StringUtils.isNotBlank(processDefKey)) {
                ProcessDefineConfigDto processDefineConfigDto = processDefineConfigClient.getProcessDefineConfigByProcessDefKey(processDefKey);
                if (StringUtils.isBlank(formKey) && processDefineConfigDto != null) {
                    //加载默认资源
                    formKey = processDefineConfigDto.getFormKey();
                }
            }
            //获取表格树形
            List<TreeModel> treeModels = formMenuClient.selectTreeWithStateByFormViewKey(formKey);
            List<FormStateDTO> formStateDtoList = formStateRestClient.listByFormViewKey(formKey);
            // Capacity follows the number of form states, but the list gets one entry per non-root
            // tree node.
            List<FormStateVO> formStateVoList = new ArrayList<FormStateVO>(formStateDtoList.size());
            for (TreeModel treeModel : treeModels) {
                // Nodes whose parent id is "-1" are roots and produce no entry.
                if (StringUtils.equals("-1", treeModel.getpId())) {
                    continue;
                }
                FormStateVO formStateVO = new FormStateVO();
                for (FormStateDTO formStateDTO : formStateDtoList) {
                    // Tree nodes are matched to form states by display text built as name(desc).
                    // For example, a state named approve with description draft matches the node
                    // named approve(draft). A node with no match keeps an empty VO apart from the
                    // tree fields set below.
                    if (StringUtils.equals(treeModel.getName(), (formStateDTO.getFormStateName() + "(" + formStateDTO.getFormStateDesc() + ")"))) {
                        BeanUtils.copyProperties(formStateDTO, formStateVO);
                        formStateVO.setName(formStateDTO.getFormModelName());
                        break;
                    }
                }
                // 父级节点的数据
                if (StringUtils.equals("true", treeModel.getIsParent())) {
                    formStateVO.setFormStateName(treeModel.getName());
                    formStateVO.setName(treeModel.getName());
                }
                formStateVO.setId(treeModel.getId());
                formStateVO.setpId(treeModel.getpId());
                formStateVO.setIsParent(treeModel.getIsParent());
                formStateVO.setOrder(treeModel.getOrder());
                formStateVoList.add(formStateVO);
            }
            if (CollectionUtils.isNotEmpty(formStateVoList)) {
                // Iterating the VO list as FormStateDTO relies on FormStateVO being a subtype.
                // paramMap is shared across rows, so formStateId and taskId are removed when a row
                // lacks a state id; otherwise the previous row's values would be appended to this
                // row's URL.
                for (FormStateDTO formStateDTO : formStateVoList) {
                    String url = formStateDTO.getThirdPath();
                    if (StringUtils.isNotBlank(url)) {
                        if (StringUtils.isNotBlank(formStateDTO.getFormStateId())) {
                            paramMap.put("formStateId", formStateDTO.getFormStateId());
                            paramMap.put("taskId", taskId);
                        } else {
                            paramMap.remove("formStateId");
                            paramMap.remove("taskId");
                        }
                        String applicationName = CommonUtil.getApplicationName(url);
                        String applicationUrl = CommonUtil.getServiceUrl(applicationName);
                        // A relative thirdPath is expanded into a full URL for its application's
                        // service address, with processInsId, clientId and, where present,
                        // formStateId and taskId appended.
                        formStateDTO.setThirdPath(CommonUtil.handleUrl(CommonUtil.processUrl(applicationUrl, url, applicationName), paramMap));
                    }
                }
            }
            return formStateVoList;
        } catch (Exception e) {
            log.error("获取表单资源失败，{}", e.getMessage());
        }
        return null;
    }

    /**
     * 打开附件列表
     *
     * @param model
     * @param clientId  流程类型
     * @param proid     流程实例id
     * @return
     */
    @RequestMapping("attachFileIndex")
    public String attachFileIndex(Model model, @RequestParam(name = "clientId", required = false) String clientId, @RequestParam(name = "proid", required = false) String proid) {
        // Only passes clientId and proid through to the attachment page, which loads its data from
        // getFileList.
        model.addAttribute("clientId", clientId);
        model.addAttribute("proid", proid);
        return "views/flow/attach-file";
    }

    /**
     * 获取附件列表
     *
     * @param clientId  流程类型
     * @param proid     流程实例id
     * @return
     */
    @RequestMapping("getFileList")
    @ResponseBody
    public List<Map> getFileList(@RequestParam(name = "clientId", required = false) String clientId,
                                 @RequestParam(name = "proid", required = false) String proid) {
        // Loads the root storage entries of the process instance and returns them nested as a
        // tree. Type 0 entries are directories, marked isParent with no download path. Other
        // entries get a download URL and an icon from FileUtil.fileIcon. An empty result gives an
        // empty list.
        List<Map> firstStorageMapList = new ArrayList<>();
        //转换的最终返回对象storageVo
        List<Map> mapList = new ArrayList<>();
        List<StorageDto> storageDtos = storageClient.listAllRootStorages(clientId, proid, null, null, 1, null, null);
        if (CollectionUtils.isNotEmpty(storageDtos)) {
            for (StorageDto storageDto : storageDtos) {
                HashMap<String, Object> hashMap = Maps.newHashMapWithExpectedSize(4);
                hashMap.put("id", storageDto.getId());
                hashMap.put("name", storageDto.getName());
                hashMap.put("type", storageDto.getType());
                hashMap.put("viewPath", fileService.processViewUrl(storageDto.getId(), "viewer"));
                hashMap.put("children", "");
                //目录
                if (storageDto.getType() == 0) {
                    hashMap.put("path", null);
                    hashMap.put("isParent", true);
                } else {
                    String url = fileService.processDownLoadUrl(storageDto.getDownUrl());
                    hashMap.put("path", url);
                    FileUtil.fileIcon(hashMap, storageDto.getName(), storageDto.getDownUrl());
                }
                mapList.add(hashMap);
            }
        }
        if (CollectionUtils.isNotEmpty(mapList)) {
            // buildTree receives the flat rows, each with an empty children placeholder, and nests
            // them.
            firstStorageMapList.addAll(fileService.buildTree(mapList));
        }
        return firstStorageMapList;
    }

    /**
     * 获取流水实例
     *
     * @param proid
     * @return
     */
    @GetMapping("getWorkflowList")
    @ResponseBody
    public List<TaskData> getWorkflowList(@RequestParam(name = "proid") String proid) {
        // Returns every task of the process instance as the engine lists it, without the sorting
        // openTask applies.
        return processTaskClient.listProcessTask(proid);
    }

    /**
     * 转发窗口
     *
     * @return
     */
    @RequestMapping("openForward/{taskId}")
    public String openForward(@PathVariable("taskId") String taskId, String processInstanceName, String processDefName, Model model) {
        // Builds the forward dialog by calling forwardUserTasks and getForwardNodeType directly,
        // not over HTTP. With a single target row, the full candidate list comes from
        // getUserRoleId. With several rows, only the preselected users per row come from
        // loadFirstUsers.
        Map map = forwardUserTasks(taskId);
        String nodeType = getForwardNodeType(taskId);
        if (MapUtils.isNotEmpty(map)) {
            List<Map<String, Object>> data = (List<Map<String, Object>>) MapUtils.getObject(map, "data");
            if (CollectionUtils.isNotEmpty(data)) {
                model.addAttribute("data", data);
                model.addAttribute("dataSize", data.size());
                if (CollectionUtils.size(data) == 1) {
                    Map<String, Object> hashMap = data.get(0);
                    String roleId = MapUtils.getString(hashMap, "roleId");
                    String[] roleIdArr = {roleId};
                    // forwardUserTasks always puts both boolean flags into each row, and the
                    // unboxing into primitive booleans relies on that.
                    boolean isInChargeNode = MapUtils.getBoolean(hashMap, "isInChargeNode");
                    boolean isDeptFilterForwardNode = MapUtils.getBoolean(hashMap, "isDeptFilterForwardNode");
                    //获取默认用户名
                    String defaultUserName = MapUtils.getString(hashMap, "defaultUserName");
                    List<HashMap<String, Object>> hashMapList = getUserRoleId(roleIdArr, isInChargeNode, isDeptFilterForwardNode, defaultUserName);
                    model.addAttribute("singleUser", com.alibaba.fastjson.JSON.toJSONString(hashMapList));
                } else {
                    Map<String, List<HashMap<String, Object>>> mapAll = new HashMap<>();
                    String currentUserId = CommonUtil.getUserId();
                    //当前登录用户部门
                    List<OrganizationDto> currentLoginUserOrgList = userManagerClient.getUserDetailByUsername(CommonUtil.getLoginname()).getOrgRecordList();
                    // Supervisors are fetched inside the loop, giving each row its own list.
                    // loadFirstUsers may append the default user to the list it receives, so a
                    // shared list would carry one row's default user into later rows.
                    data.forEach(e -> {
                        String roleId = MapUtils.getString(e, "roleId");
                        String activityId = MapUtils.getString(e, "activityId");
                        boolean isInChargeNode = MapUtils.getBoolean(e, "isInChargeNode");
                        boolean isDeptFilterForwardNode = MapUtils.getBoolean(e, "isDeptFilterForwardNode");
                        String defaultUserName = MapUtils.getString(e, "defaultUserName");
                        List<UserDto> userDtos = userManagerClient.getSupervisors(currentUserId);
                        List<HashMap<String, Object>> hashMapList = this.loadFirstUsers(userDtos, isInChargeNode, isDeptFilterForwardNode, defaultUserName, roleId, currentLoginUserOrgList);
                        // Entries are keyed by activityId and roleId joined with an underscore, so
                        // activity A1 with role r9 is stored under A1_r9.
                        String index = activityId + "_" + roleId;
                        mapAll.put(index, hashMapList);
                    });
                    model.addAttribute("allUsers", com.alibaba.fastjson.JSON.toJSONString(mapAll));
                }
            }
        }
        model.addAttribute("username", CommonUtil.getUsername());
        model.addAttribute("nodeType", nodeType);
        if (StringUtils.isNotBlank(processInstanceName)) {
            // The instance name is wrapped in 《》 book-title brackets before it reaches the page.
            model.addAttribute("processInstanceName", "《" + processInstanceName + "》");
        }
        if (StringUtils.isNotBlank(processDefName)) {
            model.addAttribute("processDefName", processDefName);
        }
        model.addAttribute("taskId", taskId);
        // SMS sending is offered only when the sms.send.switch property is exactly "true"; a
        // missing or different value gives "false".
        model.addAttribute("sendMsgBoolean", (StringUtils.equals(CommonUtil.getProperty("sms.send.switch"), "true")) ? "true" : "false");
        return "views/task/forward-window";
    }

    /**
     * 退回窗口
     *
     * @param taskId
     * @param model
     * @return
     */
    @RequestMapping("backTask")
    public String showBackTask(String taskId, Model model) {
        // Builds the back dialog from backUserTasks. With exactly one target node that has exactly
        // one appointed user, that user is marked selected and passed as singleUser so the page
        // can preselect them.
        Map map = backUserTasks(taskId);
        if (MapUtils.isNotEmpty(map)) {
            List<Map<String, Object>> data = (List<Map<String, Object>>) MapUtils.getObject(map, "data");
            if (CollectionUtils.isNotEmpty(data)) {
                model.addAttribute("data", data);
                if (CollectionUtils.size(data) == 1) {
                    Map<String, Object> hashMap = data.get(0);
                    Object usernameAlias = MapUtils.getObject(hashMap, "data");
                    if (StringUtils.isNotBlank(MapUtils.getString(hashMap, "usernameAlias"))) {
                        // usernameAlias was written as a JSON array string by backUserTasks, so it
                        // is parsed back here before the single entry is marked.
                        JSONArray usernameAliasArray = (JSONArray) JSONObject.parse(MapUtils.getString(hashMap, "usernameAlias"));
                        if (usernameAliasArray != null && usernameAliasArray.size() == 1) {
                            JSONObject userMap = (JSONObject) usernameAliasArray.get(0);
                            userMap.put("selected", "selected");
                            model.addAttribute("singleUser", com.alibaba.fastjson.JSON.toJSONString(usernameAliasArray));
                        }
                    }
                }
            }
        }
        model.addAttribute("taskId", taskId);
        model.addAttribute("sendMsgBoolean", (StringUtils.equals(CommonUtil.getProperty("sms.send.switch"), "true")) ? "true" : "false");
        return "views/task/back-task";
    }

    /**
     * 判断是否结束事件
     *
     * @param taskId
     * @return
     */
    @RequestMapping("isEndEvent")
    @ResponseBody
    public Map<String, Boolean> isEndEvent(@RequestParam("taskId") String taskId, @RequestParam(value = "processInstanceId", required = false) String processInstanceId) {
        // Merges several flag maps into one answer, and later puts override earlier keys of the
        // same name. isForceEnd becomes false when the engine omits it. isDone is set only when
        // the task is found, and procEnd is true only when the task has ended, processInstanceId
        // is given and the process has an end time.
        HashMap<String, Boolean> returnMap = Maps.newHashMapWithExpectedSize(3);
        //获取任务标识
        returnMap.putAll(flowableNodeClient.getFlag(taskId));
        Map<String, Boolean> forwardEndOrForceClosedEvent = flowableNodeClient.isForwardEndOrForceClosedEvent(taskId);
        returnMap.put("isForceEnd", Boolean.valueOf(MapUtils.getString(forwardEndOrForceClosedEvent, "isForceEnd")));
        //是否已阅
        TaskData task = processTaskClient.getTaskById(taskId);

        Map<String, Boolean> map = statisticsTaskClient.getTasksByTaskId(taskId);
        returnMap.putAll(map);
        returnMap.put("procEnd", false);
        if (task != null) {
            Date endTime = task.getEndTime();
            if (endTime != null) {
                returnMap.put("isDone", true);
                if (StringUtils.isNotBlank(processInstanceId)) {
                    //判断是否流程已结束
                    StatisticsProcDto processInsExtendList = statisticsProcessClient.queryProcessStaticsInfo(processInstanceId);
                    if (processInsExtendList != null && processInsExtendList.getProcEndTime() != null) {
                        returnMap.put("procEnd", true);
                    }
                }
            } else {
                returnMap.put("isDone", false);
            }
        }
        return returnMap;
    }

    /**
     * 判断当前任务节点是否允许退回
     *
     * @param taskId
     * @return
     */
    @GetMapping("/back/isAllow/{taskId}")
    @ResponseBody
    public BaseResult isAllowBack(@PathVariable(name = "taskId") String taskId) {
        // Passes the engine's back-permission result through unchanged.
        return flowableNodeClient.isAllowBack(taskId);
    }

    /**
     * 获取退回目标任务数据
     *
     * @param taskId
     * @return
     */
    @GetMapping("/back/tasks")
    @ResponseBody
    public Map<String, Object> getBackTaskDatas(@RequestParam("taskId") String taskId) {
        // Returns the raw back-target DTOs in a table payload, unlike backUserTasks, which
        // reshapes them for the dialog.
        List<BackTaskDto> dtos = flowableNodeClient.getBackUserTasks(taskId);
        Map<String, Object> returnMap = Maps.newHashMapWithExpectedSize(2);
        returnMap.put("code", 0);
        returnMap.put("data", dtos);
        returnMap.put("count", dtos.size());
        return returnMap;
    }

    /**
     * 完成退回功能
     *
     * @param forwardTaskDataAry
     * @return
     */
    @PostMapping("/task-handel/back/complete")
    @ResponseBody
    public Object back(@RequestBody List<BackTaskVo> forwardTaskDataAry) {
        // Converts the posted back selections in the same way as forwarding and calls the engine's
        // back operation. The displayed error again prefers the cause's message.
        String msg = "退回失败！";
        boolean result = false;
        try {
            List<BackTaskDto> backTaskDtos = convertBackTaskVo2Dto(forwardTaskDataAry);
            boolean res = taskHandleClient.back(backTaskDtos);
            if (res) {
                msg = "退回成功！";
                result = true;
            }
        } catch (Exception e) {
            msg = (e.getCause() != null ? e.getCause() : e).getMessage();
            result = false;
            log.error(msg);
            System.out.println(msg);
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    /**
     * 完成退回功能发送短信
     *
     */
    @PostMapping("/task-handel/back/complete-send-message")
    @ResponseBody
    public void completeSendMessage(@RequestBody List<BackTaskVo> backTaskVoList) {
        // Turns each back selection into a ForwardTaskDto so smsSend can reuse the forward
        // notification path under the test-return module. The "user" values of the role-user
        // entries are joined with commas as the recipients.
        if (CollectionUtils.isNotEmpty(backTaskVoList)) {
            try {
                List<ForwardTaskDto> forwardTaskDataAry = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(backTaskVoList)){
                    for (BackTaskVo backTaskVo : backTaskVoList) {
                        ForwardTaskDto forwardTaskDto = new ForwardTaskDto();
                        List<Map> mapList = backTaskVo.getRoleUserList();
                        List<String> selectUserNameList = new ArrayList<>();
                        for (Map tempMap : mapList) {
                            selectUserNameList.add(MapUtils.getString(tempMap, "user"));
                        }
                        forwardTaskDto.setSelectUserNames(StringUtils.join(selectUserNameList, ","));
                        forwardTaskDto.setTaskId(backTaskVo.getTaskId());
                        forwardTaskDto.setActivityId(backTaskVo.getActivityId());
                        forwardTaskDataAry.add(forwardTaskDto);
                    }
                }
                smsSend(forwardTaskDataAry, "test-return");
            } catch (Exception e) {
                log.error("【completeSendMessage】【发送短信失败】");
            }
        }
    }

    /**
     * 判断节点是否是网关的下一个节点
     * @param taskId
     * @return
     */
    @RequestMapping("getForwardNodeType")
    @ResponseBody
    public String getForwardNodeType(String taskId) {
        // Also called internally by forwardUserTasks, to precheck rows after a ParallelGateway,
        // and by openForward, to pass nodeType to the page.
        return flowableNodeClient.getForwardNodeType(taskId);
    }

    @RequestMapping("updateProjectName")
    public void updateProjectName(String proid, String projectName) {
        // Renames the process instance. The method returns nothing and has no response body
        // annotation.
        processInstanceClient.processInstanceEdit(proid, projectName);
    }

    @RequestMapping("/startUpConfig/condition")
    @ResponseBody
    public StartSettingDto getStartSettingByBusinessKey(@RequestParam("businessKey") String businessKey) {
        // A relative customUrl is expanded into a full URL on its application's service address.
        // When the failure's cause is a GtFeignException, that cause is rethrown unwrapped, so the
        // caller sees the remote error itself. The try block throws only unchecked exceptions, so
        // rethrowing e needs no throws clause.
        try {
            StartSettingDto settingDto = startUpSettingClient.getStartSettingByBusinessKey(businessKey);
            if (settingDto != null && StringUtils.isNotBlank(settingDto.getCustomUrl())) {
                String applicationName = CommonUtil.getApplicationName(settingDto.getCustomUrl());
                String applicationUrl = CommonUtil.getServiceUrl(applicationName);
                settingDto.setCustomUrl(CommonUtil.processUrl(applicationUrl, settingDto.getCustomUrl(), applicationName));
            }
            return settingDto;
        } catch (Exception e) {
            //抛出自定义异常
            if (e.getCause() != null && e.getCause() instanceof GtFeignException) {
                throw (GtFeignException) e.getCause();
            }
            throw e;
        }
    }


    @PostMapping("renderMsgInput")
    @ResponseBody
    public Object renderMsgInput(@RequestBody List<ForwardTaskVo> forwardTaskDataAry) {
        // Groups all selected users by department for the SMS confirmation form. Each target's
        // "user" entries are lists of name/value/department/departmentSort maps. A final extra
        // element carries only templateContent.
        List<Map<String, Object>> returnList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(forwardTaskDataAry)) {
            for (ForwardTaskVo forwardTaskVo : forwardTaskDataAry) {
                List<Map> roleUserList = forwardTaskVo.getRoleUserList();
                List<Map> arrayList = new ArrayList<>();
                Set<String> deptSet = new HashSet<String>();
                for (Map map : roleUserList) {
                    if (map.get("user") != null) {
                        arrayList.addAll((List<Map>) map.get("user"));
                    }
                }
                if (CollectionUtils.isNotEmpty(arrayList)) {
                    for (Map user : arrayList) {
                        // Department names are gathered in a HashSet, so the groups within one
                        // target are created in no fixed order until the sort below.
                        deptSet.add((String) user.get("department"));
                    }
                    for (String dept : new ArrayList<String>(deptSet)) {
                        Map<String, Object> deptMap = new HashMap<>();
                        deptMap.put("department", dept);
                        List<Map<String, Object>> selectedUserList = new ArrayList<Map<String, Object>>();
                        List<String> tempUserNameList = new ArrayList<String>();
                        for (Map map : arrayList) {
                            // Within a department group, users are deduplicated by username
                            // (value), but only inside the same target.
                            if (StringUtils.equals(dept, MapUtils.getString(map, "department")) && !tempUserNameList.contains(MapUtils.getString(map, "value"))) {
                                Map<String, Object> userMap = new HashMap<>();
                                userMap.put("name", MapUtils.getString(map, "name"));
                                userMap.put("value", MapUtils.getString(map, "value"));
                                userMap.put("departmentSort", MapUtils.getString(map, "departmentSort"));
                                selectedUserList.add(userMap);
                                tempUserNameList.add(MapUtils.getString(map, "value"));
                            }
                        }
                        deptMap.put("userList", selectedUserList);
                        returnList.add(deptMap);
                    }
                }
            }
        }

        if(CollectionUtils.isNotEmpty(returnList)){
            // Groups are ordered ascending by the departmentSort of their first user. A group
            // always has at least one user, since its department came from some user in the list.
            Collections.sort(returnList, new Comparator<Map>(){
                @Override
                public int compare(Map o1, Map o2) {
                    List<Map<String, Object>> listOne = (List)MapUtils.getObject(o1,"userList");
                    List<Map<String, Object>> listTwo = (List)MapUtils.getObject(o2,"userList");
                    Double one = Double.valueOf(listOne.get(0).get("departmentSort").toString());
                    Double two = Double.valueOf(listTwo.get(0).get("departmentSort").toString());
                    return (int)(one-two);
                }
            });
        }
        List<String> itemList = new ArrayList<>();
        List<Map<String,List<Integer>>> indexList = new ArrayList<>();
        // indexList holds one single-key map per distinct department name, in first-appearance
        // order, listing that department's positions in the sorted groups. For example, groups [A,
        // B, A] give A→[0,2] and B→[1].
        for(int i=0;i<returnList.size();i++){
            if(!itemList.contains(returnList.get(i).get("department").toString())){
                itemList.add(returnList.get(i).get("department").toString());
                Map<String,List<Integer>> map = new HashMap<>(1);
                List<Integer> list = new ArrayList<>();
                list.add(i);
                map.put(returnList.get(i).get("department").toString(),list);
                indexList.add(map);
            }else {
                for (Map<String, List<Integer>> stringListMap : indexList) {
                    if(stringListMap.keySet().toArray()[0].equals(returnList.get(i).get("department").toString())){
                        List<Integer> list = stringListMap.get(returnList.get(i).get("department").toString());
                        list.add(i);
                    }
                }
            }
        }

        List<Map<String,Object>> resultList = new ArrayList<>();
        // Merges groups with the same department name across targets into one userList. A user
        // chosen on two targets therefore appears twice in the merged group.
        for (Map<String, List<Integer>> listMap : indexList) {
            listMap.forEach((key, value) -> {
                Map<String, Object> deptMap = new HashMap<>();
                deptMap.put("department", key);
                List<Object> arrayList = new ArrayList<>();
                for (Integer integer : value) {
                    arrayList.addAll((List<Map>) returnList.get(integer).get("userList"));
                }
                deptMap.put("userList", arrayList);
                resultList.add(deptMap);
            });
        }

        // The fallback text tells the user that no SMS template has been configured. When
        // templates exist, the first one returned for the platform and the TRANSMIT code is used.
        String templateContent = "您还未配置短信模板！";
        List<SmsTemplateDto> template = smsTemplateClient.findByPlatTypeAndCodes(messageProperties.getPlatform(), messageProperties.getTemplate().get("TRANSMIT"));
        if (CollectionUtils.isNotEmpty(template)) {
            templateContent = template.get(0).getTemplateContent();
        }
        Map<String, Object> hashMap = Maps.newHashMapWithExpectedSize(1);
        hashMap.put("templateContent", templateContent);
        resultList.add(hashMap);
        return resultList;
    }


    @RequestMapping("/task/getDelegateUsers")
    public String getDelegateUsers(Model model, @RequestParam("taskId") String taskId, @RequestParam(value = "openType", required = false) String openType) {
        // Passes taskId and openType through to the delegate-selection page.
        model.addAttribute("taskId", taskId);
        model.addAttribute("openType", openType);
        return "views/task/select-task-delegate-role";
    }


    @RequestMapping("/sjd")
    public String openSjd() {
        return "views/flow/sjd-input";
    }


    /**
     * 特殊任务传阅打开窗口
     *
     * @param model
     * @return
     */
    @RequestMapping("/task/getPassUsersForSpec/{taskId}")
    public String getPassUsersForSpec(Model model, @PathVariable("taskId") String taskId) {
        // Passes taskId to the circulation page, which calls getCurrentTaskDatasForPass and
        // taskPassForSpec.
        model.addAttribute("taskId", taskId);
        return "views/task/pass-along";
    }

    /**
     * 当前用户需要的传阅节点
     *
     * @return
     */
    @GetMapping("/current/taskForPass")
    @ResponseBody
    public TableRequestList<cn.syvatec.gtc.portal.client.vo.workflow.ForwardTaskVo> getCurrentTaskDatasForPass(@RequestParam("taskId") String taskId) {
        // Offers a single synthetic node named 传阅 (circulate) with no activity id. The builder
        // attaches the full role list to it, so the table count is 1.
        List<ForwardTaskDto> dtos = new ArrayList<>();
        ForwardTaskDto forwardTaskDto = new ForwardTaskDto();
        forwardTaskDto.setActivityName("传阅");
        dtos.add(forwardTaskDto);
        List<cn.syvatec.gtc.portal.client.vo.workflow.ForwardTaskVo> forwardTaskVos = builderForwardTaskVoListForPass(dtos);
        return new TableRequestList<>(dtos.size(), forwardTaskVos);
    }


    @ApiOperation(value = "根据角色id获取所有人员")
    @RequestMapping(value = "/task-users/users", method = RequestMethod.POST)
    @ResponseBody
    public List<UserDto> getAllUsersByRoleId(@RequestBody List<String> allRoleAry) {
        // Only the first page of 100 users per role is read, so a role with 250 users contributes
        // 100. Results are concatenated in role order without removing users who hold several
        // roles.
        List<UserDto> userList = new ArrayList<>();
        PageRequest page = new PageRequest(0, 100);
        for (Object allRole : allRoleAry) {
            String roleId = allRole.toString();
            Page<UserDto> userPage = roleManagerClient.listAllUsersByRoleId(page, roleId);
            userList.addAll(userPage.getContent());
        }
        return userList;
    }

    @ApiOperation(value = "根据角色id获取所有人员")
    @RequestMapping(value = "/task-users/getUsers", method = RequestMethod.POST)
    @ResponseBody
    public List<PassAlongUserVo> getUsersByRoleId(@RequestBody List<String> allRoleAry) {
        //返回固定的测试数据，未使用参数allRoleAry
        PassAlongUserVo vo = new PassAlongUserVo();
        vo.setName("test1");
        vo.setValue("1");
        PassAlongUserVo vo1 = new PassAlongUserVo();
        vo1.setName("test2");
        vo1.setValue("2");
        List<PassAlongUserVo> vos  = new ArrayList<>();
        vos.add(vo);
        vos.add(vo1);
        return vos;
    }

    /**
     * 特殊任务传阅
     *
     * @param taskId       任务id
     * @param
     * @return
     */
    @ApiOperation(value = "特殊任务传阅")
    @PostMapping("/task-handel/{taskId}/taskPassForSpec")
    @ResponseBody
    public BaseResult taskPassForSpec(@PathVariable(value = "taskId") String taskId,@RequestParam("nextActivityId") String nextActivityId,@RequestParam("userName") String userName) {
        // Adds read tasks at nextActivityId for the comma-separated usernames. When the task's
        // statistics flag isSpecReasTask is true, the special task is then ended. The flags are
        // read before the read tasks are added, and a missing flag fails on unboxing, which is
        // reported through errorBuild like any other error.
        BaseResult result = new BaseResult();
        try {
            List<String> userNames = new ArrayList<>();
            String[] names = userName.split(",");
            for (String name : names) {
                userNames.add(name);
            }

            // 判断当前任务是否是特殊节点下的task
            Map<String, Boolean> map = statisticsTaskClient.getTasksByTaskId(taskId);
            taskHandleClient.addReadTask(taskId, nextActivityId, userNames);
            if(map.get("isSpecReasTask")){
                taskHandleClient.endSpecialTask(taskId);
            }
        } catch (Exception e) {
            BaseResultBuilder.errorBuild(result,e);
        }
        return result;
    }


    /**
     * 判断用户是否在当前登录用户的上级列表中
     *
     * @return
     */
    private boolean isLeader(List<UserDto> leadUsers, UserDto userDto) {
        // Users are matched by id, so a null id on the candidate user throws.
        boolean isLead = false;
        for (UserDto leadUser : leadUsers) {
            if (userDto.getId().equals(leadUser.getId())) {
                isLead = true;
                break;
            }
        }
        return isLead;
    }




    /**
     * True when any of the user's organisations shares a non-empty name with any of the logged-in
     * user's organisations. For example, [Finance] against [HR, Finance] gives true. A user with
     * no organisations never matches.
     */
    private boolean isCurrentUserDepart(List<OrganizationDto> orgRecordList, List<OrganizationDto> currentLoginUserOrgList) {
        if (orgRecordList != null && orgRecordList.size() > 0) {

            List<OrganizationDto> collect = orgRecordList.stream().filter(
                    userOrg -> currentLoginUserOrgList.stream().anyMatch(
                            loginUserOrg -> loginUserOrg.getName() != null && !loginUserOrg.getName().equals("") && loginUserOrg.getName().equals(userOrg.getName())
                    )

            ).collect(Collectors.toList());

            if (collect != null && collect.size() > 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Produces the same rows as getUserRoleId's loop, but always applies the department filter
     * whatever isDeptFilterForwardNode says. A default user counts here whenever the name is
     * non-null, rather than non-empty.
     */
    private List<HashMap<String, Object>> departmentForwardNodeFilter(List<UserDto> list, boolean isInChargeNode, boolean isDeptFilterForwardNode, List<UserDto> leadUsers, String defaultUserName) {

        List<OrganizationDto> currentLoginUserOrgList = userManagerClient.getUserDetailByUsername(CommonUtil.getLoginname()).getOrgRecordList();
        List<HashMap<String, Object>> returnList = new ArrayList<HashMap<String, Object>>();
        if (CollectionUtils.isNotEmpty(list)) {
            //是否存在责任人的标识
            boolean hasLeader = false;
            boolean hasdefaultUser = false;
            for (UserDto userDto : list) {
                if (!isCurrentUserDepart(userDto.getOrgRecordList(),currentLoginUserOrgList)) {
                    continue;
                }
                HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(3);
                map.put("name", userDto.getAlias());
                map.put("value", userDto.getUsername());
                if (null != userDto.getOrgRecordList() && userDto.getOrgRecordList().size() > 0) {
                    map.put("department", userDto.getOrgRecordList().get(0).getName());
                    map.put("departmentSort", userDto.getOrgRecordList().get(0).getSort());
                } else {
                    map.put("department", "未分配部门");
                    map.put("departmentSort", 1000);
                }
                if (isInChargeNode) {
                    if (isLeader(leadUsers, userDto)) {
                        hasLeader = true;
                        map.put("selected", "selected");
                    } else {
                        map.put("selected", "");
                    }
                }
                if (defaultUserName != null && defaultUserName.equals(userDto.getUsername())) {
                    hasdefaultUser = true;
                    map.put("selected", "selected");
                }
                map.put("disabled", "");
                returnList.add(map);
            }
            if (isInChargeNode && !hasLeader && !returnList.isEmpty() && !hasdefaultUser) {
                returnList.get(0).put("selected", "selected");
            }
        }
        return returnList;
    }

    /**
     * Resolves each username to name/value rows with blank selected and disabled flags, keeping
     * the order of the input array.
     */
    private List<HashMap<String, Object>> getUsernameById(String[] userIdArray) {
        List<HashMap<String, Object>> returnList = new ArrayList<HashMap<String, Object>>();
        List<UserDto> list = new ArrayList<UserDto>();
        List<String> strList = new ArrayList<String>();
        if (CollectionUtils.isNotEmpty(Arrays.asList(userIdArray))) {
            for (String userid : userIdArray) {
                UserDto userDetail = userManagerClient.getUserDetailByUsername(userid);
                list.add(userDetail);
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            for (UserDto userDto : list) {
                HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(4);
                map.put("name", userDto.getAlias());
                map.put("value", userDto.getUsername());
                map.put("selected", "");
                map.put("disabled", "");
                returnList.add(map);
            }
        }
        return returnList;
    }

    /**
     * 扩展的转任务方法
     *
     * @param forwardTaskDataAry
     * @return
     */
    private List<ForwardTaskDto> convertForwardTaskVo2Dto(List<ForwardTaskVo> forwardTaskDataAry) {
        // Each role-user entry holds comma-separated "role" and "user" strings, and all entries
        // are merged into two sets. For example, {role r1,r2; user u1} and {role r2; user u2,u1}
        // give roles {r1,r2} and users {u1,u2}. The sets are hash-ordered, so the joined order is
        // not the input order.
        List<ForwardTaskDto> forwardTaskDtoArrayList = new ArrayList<ForwardTaskDto>();
        for (ForwardTaskVo forwardTaskVo : forwardTaskDataAry) {
            ForwardTaskDto forwardTaskDto = new ForwardTaskDto();
            List<Map> roleUserList = forwardTaskVo.getRoleUserList();
            if (CollectionUtils.isNotEmpty(roleUserList)) {
                HashSet<String> roleSet = new HashSet<String>();
                HashSet<String> userSet = new HashSet<String>();
                roleUserList.forEach(map -> {
                    String[] roles = StringUtils.split(MapUtils.getString(map, "role"), ",");
                    String[] users = StringUtils.split(MapUtils.getString(map, "user"), ",");
                    CollectionUtils.addAll(roleSet, roles);
                    CollectionUtils.addAll(userSet, users);
                });
                // The merged ids are written back into the posted VO before copyProperties, so the
                // caller's objects are changed. When no users were given, selectUserNames keeps
                // whatever the VO already held.
                forwardTaskVo.setSelectRoleIds(StringUtils.join(roleSet.toArray(), ","));
                if (CollectionUtils.isNotEmpty(userSet)) {
                    forwardTaskVo.setSelectUserNames(StringUtils.join(userSet.toArray(), ","));
                }
            }
            BeanUtils.copyProperties(forwardTaskVo, forwardTaskDto);
            forwardTaskDtoArrayList.add(forwardTaskDto);
        }
        return forwardTaskDtoArrayList;
    }

    /**
     * 加载第一个节点的所有用户
     * @param userDtos
     * @param isInChargeNode
     * @param isDeptFilterForwardNode
     * @param defaultUserName
     * @param roleId
     * @return
     */
    private List<HashMap<String, Object>> loadFirstUsers(List<UserDto> userDtos, boolean isInChargeNode, boolean isDeptFilterForwardNode, String defaultUserName, String roleId,List<OrganizationDto> currentLoginUserOrgList) {
        // Returns only the users to preselect for one role. On an in-charge node these are the
        // supervisors holding the role; otherwise only the default user, and only when they hold
        // the role. The default user is fetched and appended to userDtos, which changes the
        // caller's list, unless a user with the same id is already there.
        List<HashMap<String, Object>> returnList = new ArrayList<HashMap<String, Object>>();
        boolean hasDefaultUser = false;
        if (!StringUtils.isEmpty(defaultUserName)) {
            hasDefaultUser = true;
            UserDto defaultUser = userManagerClient.getUserDetailByUsername(defaultUserName);
            if (!containsUser(userDtos, defaultUser)) {
                userDtos.add(defaultUser);
            }
        }
        for (UserDto userDto : userDtos) {
            List<RoleDto> roleDtos = userDto.getRoleRecordList();
            HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(3);
            // The department filter applies before any role check, so a supervisor outside the
            // logged-in user's departments is never returned.
            if (isDeptFilterForwardNode && !isCurrentUserDepart(userDto.getOrgRecordList(),currentLoginUserOrgList)) {
                continue;
            }
            if (isInChargeNode && containsRole(roleDtos, roleId)) {
                map.put("name", userDto.getAlias());
                map.put("value", userDto.getUsername());
                if (null != userDto.getOrgRecordList() && userDto.getOrgRecordList().size() > 0) {
                    map.put("department", userDto.getOrgRecordList().get(0).getName());
                    map.put("departmentSort", userDto.getOrgRecordList().get(0).getSort());
                } else {
                    map.put("department", "未分配部门");
                    map.put("departmentSort", 1000);
                }
                map.put("selected", "selected");
                map.put("disabled", "");
                returnList.add(map);
            } else {
                if (hasDefaultUser && defaultUserName.equals(userDto.getUsername()) && containsRole(roleDtos, roleId)) {
                    map.put("name", userDto.getAlias());
                    map.put("value", userDto.getUsername());
                    if (null != userDto.getOrgRecordList() && userDto.getOrgRecordList().size() > 0) {
                        map.put("department", userDto.getOrgRecordList().get(0).getName());
                        map.put("departmentSort", userDto.getOrgRecordList().get(0).getSort());
                    } else {
                        map.put("department", "未分配部门");
                        map.put("departmentSort", 1000);
                    }
                    map.put("selected", "selected");
                    map.put("disabled", "");
                    returnList.add(map);
                }
            }

        }
        return returnList;
    }

    /**
     * 退回任务vo字段转化
     *
     * @param backTaskDataAry
     * @return
     */
    private List<BackTaskDto> convertBackTaskVo2Dto(List<BackTaskVo> backTaskDataAry) {
        // Same merge as convertForwardTaskVo2Dto, applied to back selections: role and user ids
        // are unioned, written back into the VO and copied into a BackTaskDto.
        List<BackTaskDto> backTaskDtoArrayList = new ArrayList<BackTaskDto>();
        for (BackTaskVo backTaskVo : backTaskDataAry) {
            BackTaskDto backTaskDto = new BackTaskDto();
            List<Map> roleUserList = backTaskVo.getRoleUserList();
            if (CollectionUtils.isNotEmpty(roleUserList)) {
                HashSet<String> roleSet = new HashSet<String>();
                HashSet<String> userSet = new HashSet<String>();
                roleUserList.forEach(map -> {
                    String[] roles = StringUtils.split(MapUtils.getString(map, "role"), ",");
                    String[] users = StringUtils.split(MapUtils.getString(map, "user"), ",");
                    CollectionUtils.addAll(roleSet, roles);
                    CollectionUtils.addAll(userSet, users);
                });
                backTaskVo.setSelectRoleIds(StringUtils.join(roleSet.toArray(), ","));
                if (CollectionUtils.isNotEmpty(userSet)) {
                    backTaskVo.setSelectUserNames(StringUtils.join(userSet.toArray(), ","));
                }
            }
            BeanUtils.copyProperties(backTaskVo, backTaskDto);
            backTaskDtoArrayList.add(backTaskDto);
        }
        return backTaskDtoArrayList;
    }

    private List<cn.syvatec.gtc.portal.client.vo.workflow.ForwardTaskVo> builderForwardTaskVoListForPass(List<ForwardTaskDto> dtos) {
        // Every VO gets the complete role list, fetched again for each DTO. An empty or null input
        // returns an immutable empty list.
        if (!org.springframework.util.CollectionUtils.isEmpty(dtos)) {
            List<cn.syvatec.gtc.portal.client.vo.workflow.ForwardTaskVo> vos = new ArrayList<>();
            dtos.stream().forEach(dto -> {
                cn.syvatec.gtc.portal.client.vo.workflow.ForwardTaskVo vo = ForwardTaskVoBuilder.build(dto);
                vo.setRoles(RoleVoBuilder.buildList(roleManagerClient.getAllRoleList()));
                vos.add(vo);
            });
            return vos;
        }
        return Collections.emptyList();
    }

    public static boolean containsUser(List<UserDto> userDtos, UserDto userDto) {
        boolean flag = false;
        for (UserDto dto : userDtos) {
            // Matches by id and returns false when the candidate's id is empty, so such a user is
            // always treated as missing and appended by loadFirstUsers.
            if (!StringUtils.isEmpty(userDto.getId()) && dto.getId().equals(userDto.getId())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private boolean containsRole(List<RoleDto> roleDtos, String roleId) {
        boolean containRole = false;
        for (RoleDto roleDto : roleDtos) {
            // roleId must be non-null, since it is the receiver of equals. With an empty role list
            // the method returns false.
            if (roleId.equals(roleDto.getId())) {
                containRole = true;
                break;
            }
        }
        return containRole;
    }
}
