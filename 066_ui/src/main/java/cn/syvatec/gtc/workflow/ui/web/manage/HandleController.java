/*
 * Spring MVC handlers under /handle that drive workflow tasks by calling remote clients: they
 * start a process, forward, return, end, delete, suspend, activate and fetch back tasks, and they
 * build the pages and pickers for these actions. Action handlers reply through
 * CommonUtil.handlerResultJson with a success flag and a message. Lookup handlers return maps with
 * code, msg, count and data keys. The page handlers openForward and showBackTask call
 * forwardUserTasks, backUserTasks and getUserRoleId directly to fill their models and preselect a
 * lone candidate. Apart from the injected clients the controller holds no state, so calls need no
 * fixed order.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.formclient.common.client.FormStateClient;
import cn.syvatec.gtc.formclient.common.client.rest.FormStateRestClient;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.msg.client.SmsTemplateClient;
import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.clients.define.v1.StartUpSettingClient;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessInstanceClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.StatisticsProcessClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.ui.config.handle.MessageProperties;
import cn.syvatec.gtc.workflow.ui.server.MessageService;
import cn.syvatec.gtc.workflow.ui.utils.CommonUtil;
import cn.syvatec.gtc.workflow.ui.vo.handle.BackTaskVo;
import cn.syvatec.gtc.workflow.ui.vo.handle.FormStateVO;
import cn.syvatec.gtc.workflow.ui.vo.handle.ForwardTaskVo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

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

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/handle")
public class HandleController {
    private static final Logger log = LoggerFactory.getLogger(HandleController.class);

    /**
     * Injected remote clients and settings; every handler gets its data only through these, so the
     * controller has no request state of its own.
     */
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

    @Autowired
    MessageProperties messageProperties;

    @Autowired
    MessageService messageService;

    @Autowired
    ProcessDefineConfigClient processDefineConfigClient;

    @Autowired
    FormStateRestClient formStateRestClient;

    //获取角色和用户登录信息
    @RequestMapping("get-user-roleId")
    @ResponseBody
    public List<HashMap<String, Object>> getUserRoleId(@RequestParam(name = "roleId[]", required = false) String[] roleIdArray) {
        // Users are gathered role by role, and strList records every id seen, so a user who holds
        // two of the requested roles is added to list only once, in first-seen order. Example:
        // role A gives [u1,u2] and role B gives [u2,u3], so list is [u1,u2,u3].
        List<HashMap<String, Object>> returnList = new ArrayList<>();
        List<UserDto> list = new ArrayList<>();
        List<String> strList = new ArrayList<>();
        // The array is checked for null first because roleId[] is optional and Arrays.asList would
        // throw on a null array; a missing or empty array yields an empty result.
        if (roleIdArray != null && CollectionUtils.isNotEmpty(Arrays.asList(roleIdArray))) {
            for (String roleId : roleIdArray) {
                List<UserDto> userDtoList = roleManagerClient.listEnableUsersByRoleId(roleId);
                for (UserDto userDto : userDtoList) {
                    if (!strList.contains(userDto.getId())) {
                        list.add(userDto);
                    }
                    strList.add(userDto.getId());
                }
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            // Each entry uses the keys name, value, department and departmentSort, and
            // renderMsgInput reads these same keys from each posted user entry.
            for (UserDto userDto : list) {   //组装到前台需要的json格式
                HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(3);
                map.put("name", userDto.getAlias());
                map.put("value", userDto.getUsername());
                // Only the first org record supplies the department; a user with no org record
                // gets the placeholder department and departmentSort 1000.
                if (null != userDto.getOrgRecordList() && userDto.getOrgRecordList().size() > 0) {
                    map.put("department", userDto.getOrgRecordList().get(0).getName());
                    map.put("departmentSort", userDto.getOrgRecordList().get(0).getSort());
                } else {
                    map.put("department", "未分配部门");
                    map.put("departmentSort", 1000);
                }
                //若只有一个人员则默认选中
                if (list.size() == 1) {
                    map.put("selected", "selected");
                } else {
                    map.put("selected", "");
                }
                map.put("disabled", "");
                returnList.add(map);
            }
        }
        return returnList;
    }

    //根据用户登录信息，获取用户中文信息
    private List<HashMap<String, Object>> getUsernameById(String[] userIdArray) {
        // Each array element is passed to getUserDetailByUsername, so the values are usernames.
        // There is one remote call per element and no de-duplication. The maps have the same
        // name/value/selected/disabled shape as getUserRoleId but carry no department keys.
        List<HashMap<String, Object>> returnList = new ArrayList<>();
        List<UserDto> list = new ArrayList<>();
        List<String> strList = new ArrayList<>();
        // The only caller builds the array with toArray, so it is never null here; an empty array
        // gives an empty result.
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

    //执行转发
    @PostMapping("turn-task")
    @ResponseBody
    public Object turnTask(@RequestBody List<ForwardTaskVo> forwardTaskDataAry) {
        // The reply starts as a failure and becomes a success only when complete returns true.
        String msg = "转发失败！";
        boolean result = false;
        if (CollectionUtils.isNotEmpty(forwardTaskDataAry)) {
            // Conversion runs before the try block, so an exception thrown while merging roles and
            // users is not turned into a failure reply.
            List<ForwardTaskDto> forwardTaskDtoList = convertForwardTaskVo2Dto(forwardTaskDataAry);
            try {
                if (taskHandleClient.complete(forwardTaskDtoList)) {
                    msg = "转发成功！";
                    result = true;
                    // SMS sending starts only after the tasks completed, and it has its own try
                    // block, so a messaging error is logged while the forward still reports
                    // success.
                    try {
                        //短信发送
                        Map<String, Object> sendMsgUserNameMap = forwardTaskDataAry.get(0).getSendMsgUserNameMap();
                        Map sendMsgContent = MapUtils.getMap(sendMsgUserNameMap, "sendMsgContent");
                        List<String> sendMsgUserNames = (List) MapUtils.getObject(sendMsgUserNameMap, "sendMsgUserName");
                        messageService.sendMsg(sendMsgUserNames, sendMsgContent);
                        //发送消息结束
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }
            } catch (Exception e) {
                // The wrapped cause's message is sent to the client when there is one; otherwise
                // the exception's own message is used.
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
     * Each roleUserList entry carries comma-separated role and user strings, and all entries of
     * one VO are merged into sets. Example: [{role:"r1,r2",user:"a"},{role:"r2",user:"b,a"}] gives
     * the roles r1 and r2 and the users a and b. Because these are HashSets, the joined order is
     * not defined. The VO itself is changed before it is copied.
     */
    private List<ForwardTaskDto> convertForwardTaskVo2Dto(List<ForwardTaskVo> forwardTaskDataAry) {
        List<ForwardTaskDto> forwardTaskDtoArrayList = new ArrayList<>();
        for (ForwardTaskVo forwardTaskVo : forwardTaskDataAry) {
            ForwardTaskDto forwardTaskDto = new ForwardTaskDto();
            List<Map> roleUserList = forwardTaskVo.getRoleUserList();
            if (CollectionUtils.isNotEmpty(roleUserList)) {
                HashSet<String> roleSet = new HashSet<>();
                HashSet<String> userSet = new HashSet<>();
                roleUserList.forEach(ele -> {
                    String[] roles = StringUtils.split(MapUtils.getString(ele, "role"), ",");
                    String[] users = StringUtils.split(MapUtils.getString(ele, "user"), ",");
                    CollectionUtils.addAll(roleSet, roles);
                    CollectionUtils.addAll(userSet, users);
                });
                // selectRoleIds is always replaced, and an empty role set becomes an empty string.
                // selectUserNames is replaced only when users were found, so a value the client
                // already sent survives. When roleUserList is empty, both fields keep their posted
                // values.
                forwardTaskVo.setSelectRoleIds(StringUtils.join(roleSet.toArray(), ","));
                if (CollectionUtils.isNotEmpty(userSet)) {
                    forwardTaskVo.setSelectUserNames(StringUtils.join(userSet.toArray(), ","));
                }
            }
            // copyProperties copies the properties whose names match, so the VO fields set above
            // reach the DTO only if the DTO has properties with the same names.
            BeanUtils.copyProperties(forwardTaskVo, forwardTaskDto);
            forwardTaskDtoArrayList.add(forwardTaskDto);
        }
        return forwardTaskDtoArrayList;
    }

    //自定义转发 获取新的节点单元
    @RequestMapping("forwardUserTasks")
    @ResponseBody
    public Map forwardUserTasks(String taskId) {
        // Builds one row per next activity and role; a next node with three roles gives three rows
        // that share activityId and activityName.
        Map<String, Object> map = new HashMap<>();
        List<HashMap<String, Object>> list = new ArrayList<>();
        // The second argument is passed as an empty string.
        List<ForwardTaskDto> forwardUserTasks = flowableNodeClient.getForwardUserTasks(taskId,"");
        for (ForwardTaskDto forwardTaskDto : forwardUserTasks) {
            List<String> roleIds = forwardTaskDto.getRoleIds();
            for (String roleId : roleIds) {
                HashMap<String, Object> roleHashMap = Maps.newHashMapWithExpectedSize(4);
                RoleDto roleDto = roleManagerClient.getRoleDetail(roleId);
                // Role ids that getRoleDetail cannot resolve are skipped, so count can be lower
                // than the number of role ids returned by the node client.
                if (null != roleDto) { //校验当前角色在系统中是否存在
                    roleHashMap.put("roleId", roleId);
                    roleHashMap.put("alias", roleDto.getAlias());
                    roleHashMap.put("activityId", forwardTaskDto.getActivityId());
                    roleHashMap.put("activityName", forwardTaskDto.getActivityName());
                    list.add(roleHashMap);
                }
            }
        }
        map.put("code", 0);
        map.put("msg", "");
        map.put("count", list.size());
        map.put("data", list);
        return map;
    }

    //获取可退回的任务节点及其指定人员
    @RequestMapping("backUserTasks")
    @ResponseBody
    public Map backUserTasks(String taskId) {
        // Builds one row per node the task can be returned to. roleId and alias stay empty because
        // these nodes name users, not roles.
        Map map = new HashMap<>();
        List list = new ArrayList<>();
        //获取后退节点集合
        List<BackTaskDto> backUserTasks = flowableNodeClient.getBackUserTasks(taskId);
        for (BackTaskDto backTaskDto : backUserTasks) {
            List<String> usernames = backTaskDto.getApponitUsernames();
            // getApponitUsernames must not be null, because toArray is called on it directly.
            String[] usernameArr = usernames.toArray(new String[usernames.size()]);
            List<HashMap<String, Object>> usernameAlias = getUsernameById(usernameArr);
            //组装需要的数据节点
            HashMap<String, Object> roleHashMap = Maps.newHashMapWithExpectedSize(4);
            roleHashMap.put("roleId", "");
            roleHashMap.put("alias", "");
            // The user list is stored as a JSON string; showBackTask parses it back to preselect a
            // single user.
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

    //流程办结
    @RequestMapping("end-task")
    @ResponseBody
    public Object endTask(@RequestParam(name = "taskId", required = false) String taskId, String taskType) {
        // taskType "1" routes to endSpecialTask; any other value, or none, ends through processEnd
        // with a DTO that carries only the taskId. Success is the default, and only an exception
        // flips it.
        String msg = "办结成功！";
        boolean result = true;
        try {
            if (StringUtils.isNotBlank(taskType) && StringUtils.equals(taskType, "1")) {
                taskHandleClient.endSpecialTask(taskId);
            } else {
                ForwardTaskDto forwardTaskDto = new ForwardTaskDto();
                forwardTaskDto.setTaskId(taskId);
                taskHandleClient.processEnd(forwardTaskDto);
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            msg = "办结失败！";
            result = false;
        }
        return CommonUtil.handlerResultJson(result, msg);

    }

    //任务删除
    @RequestMapping("delete-task")
    @ResponseBody
    public Object deleteTask(@RequestParam(name = "taskId[]", required = false) String[] taskIdArray) {
        // Each id is deleted on its own, so one failure does not stop the rest. Still, a single
        // failure makes the whole reply a failure. Example: for [t1,t2] where t2 throws, t1 is
        // deleted but the reply says 操作失败. A missing or empty array also replies with failure.
        String msg = "操作失败！";
        boolean result = false;
        if (taskIdArray != null && CollectionUtils.isNotEmpty(Arrays.asList(taskIdArray))) {
            boolean failed = false;
            for (String taskId : taskIdArray) {
                try {
                    taskHandleClient.deleteTask(taskId);
                    msg = "操作成功";
                    result = true;
                } catch (Exception e) {
                    failed = true;
                    log.error(e.getMessage(), e);
                }
            }
            if (failed) {
                msg = "操作失败！";
                result = false;
            }
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    //挂起
    @RequestMapping("hang-task")
    @ResponseBody
    public Object hangWorkflow(String proid) {
        // A blank proid skips the call and replies with failure. The second argument of taskHang
        // is always null, and a false return or an exception both leave the failure reply.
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

    //激活
    @RequestMapping("active-task")
    @ResponseBody
    public Object activeWorkflow(String proid) {
        // Same pattern as suspending: a blank proid, a false return from taskActivation or an
        // exception all reply with failure.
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

    //取回
    @RequestMapping("fetch-task")
    @ResponseBody
    public Object fetchTask(@RequestParam(name = "taskId", required = false) String taskId) {
        // The reply flag is the boolean from fetchBack. An exception forces it to false and puts
        // the cause's message, or the exception's own, into msg.
        String msg = "取回失败！";
        boolean result = true;
        try {
            result = taskHandleClient.fetchBack(taskId);
            msg = "取回成功";
        } catch (Exception e) {
            result = false;
            msg = (e.getCause() != null ? e.getCause() : e).getMessage();
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    //打开流程管理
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
                                 @RequestParam(name = "desc", required = false) String desc) {
        // Starts the process as the current user and returns taskId, clientId (taken from the
        // task's category) and processInstanceId. These keys match the parameters that open-task
        // accepts.
        HashMap temp = Maps.newHashMapWithExpectedSize(3);
        String userName = CommonUtil.getUser().getUsername();
        TaskData taskData = processInstanceClient.startUpProcess(processKey, userName, workDayId, processInstanceName, priority, category, department, procDueLimt, isPriority, desc);
        temp.put("taskId", taskData.getTaskId());
        temp.put("clientId", taskData.getCategory());
        temp.put("processInstanceId", taskData.getProcessInstanceId());
        return temp;
    }

    /**
     * Description 打开流程页面
     */
    @RequestMapping("open-task")
    public String openTask(Model model, @RequestParam(name = "taskId", required = false) String taskId,
                           @RequestParam(name = "clientId", required = false) String clientId,
                           @RequestParam(name = "processInstanceId", required = false) String processInstanceId,
                           @RequestParam(name = "processDefKey", required = false) String processDefKey,
                           @RequestParam(name = "processInstanceName", required = false) String processInstanceName) {
        //获取任务
        String formKey = "";
        // The literal text undefined is treated the same as a missing taskId, so no task lookup
        // happens and formKey stays empty.
        if (!StringUtils.isBlank(taskId) && !StringUtils.equals("undefined",taskId)){
            TaskData taskData = processTaskClient.getTaskById(taskId);
            model.addAttribute("taskData", taskData);
            // The task's formKey is the default. A process definition config found for
            // processDefKey below replaces it.
            formKey = taskData.getFormKey();
        }
        model.addAttribute("processInstanceId", processInstanceId);
        model.addAttribute("processInstanceName", processInstanceName);
        model.addAttribute("clientId", clientId);
        HashMap<String, String> paramMap = Maps.newHashMapWithExpectedSize(2);
        paramMap.put("processInsId", processInstanceId);
        paramMap.put("clientId", clientId);
        // The storage page URL is the storage-ui service base plus a fixed path, with processInsId
        // and clientId passed to CommonUtil.handleUrl.
        String storageUrl = CommonUtil.getServiceUrl("storage-ui") + "/document-ui/file/project";
        storageUrl = CommonUtil.handleUrl(storageUrl,paramMap);
        model.addAttribute("storageUrl", storageUrl);
        try {
            if (StringUtils.isNotBlank(processDefKey)){
                ProcessDefineConfigDto processDefineConfig = processDefineConfigClient.getProcessDefineConfigByProcessDefKey(processDefKey);
                if (processDefineConfig != null){
                    formKey = processDefineConfig.getFormKey();
                }
            }
            // The form states are queried even when formKey is still empty.
            List<FormStateDTO> formStateDtoList = formStateRestClient.listByFormViewKey(formKey);
            List<FormStateVO> formStateVoList = new ArrayList<>(formStateDtoList.size());
            // Each DTO is turned into a FormStateVO by serialising it and parsing the JSON again,
            // which copies the same-named properties. The VO must extend FormStateDTO, because the
            // loop below reads the elements as FormStateDTO, and it must be Comparable for
            // Collections.sort.
            formStateDtoList.forEach(formStateDTO -> {
                String formStateJson = JSON.toJSONString(formStateDTO);
                FormStateVO formStateVO = JSON.parseObject(formStateJson, FormStateVO.class);
                formStateVoList.add(formStateVO);
            });
            Collections.sort(formStateVoList);
            if (CollectionUtils.isNotEmpty(formStateVoList)){
                // paramMap is shared across iterations, so a formStateId put for one form must be
                // removed for the next form that has none; otherwise the earlier id would go into
                // that form's URL. Each thirdPath is rewritten into a URL built on its own
                // service's base address.
                for (FormStateDTO formStateDTO : formStateVoList) {
                    String url = formStateDTO.getThirdPath();
                    if (StringUtils.isNotBlank(formStateDTO.getFormStateId())){
                        paramMap.put("formStateId",formStateDTO.getFormStateId());
                    } else {
                        paramMap.remove("formStateId");
                    }
                    String applicationName = CommonUtil.getApplicationName(url);
                    String applicationUrl =  CommonUtil.getServiceUrl(applicationName);
                    formStateDTO.setThirdPath(CommonUtil.handleUrl(CommonUtil.processUrl(applicationUrl,url,applicationName),paramMap));
                }
            }
            model.addAttribute("formStateDTOList",formStateVoList);
        } catch (Exception e) {
            // Any failure here is only printed: formStateDTOList stays out of the model, but the
            // workflow page is still returned.
            e.printStackTrace();
        }

        return "views/flow/workflow";
    }

    //打开转发
    @RequestMapping("openForward/{taskId}")
    public String openForward(@PathVariable("taskId") String taskId, String processInstanceName, String processDefName,Model model) {
        // Reuses the lookup handlers directly. When exactly one role row comes back, that role's
        // users are loaded as singleUser, and getUserRoleId marks the user selected if the role
        // has exactly one.
        Map map = this.forwardUserTasks(taskId);
        // The next node type comes from a separate remote call and is put in the model even when
        // no forward rows exist.
        String nodeType = this.getForwardNodeType(taskId);
        if (MapUtils.isNotEmpty(map)) {
            List<Map<String, Object>> data = (List) MapUtils.getObject(map, "data");
            if (CollectionUtils.isNotEmpty(data)) {
                model.addAttribute("data", data);
                if (CollectionUtils.size(data) == 1) {
                    Map<String, Object> hashMap = data.get(0);
                    String roleId = MapUtils.getString(hashMap, "roleId");
                    String[] roleIdArr = {roleId};
                    //支持指定下一环节人员,默认把路由里已有人员带出来
                    List<HashMap<String, Object>> hashMapList = getUserRoleId(roleIdArr);
                    model.addAttribute("singleUser", JSON.toJSONString(hashMapList));
                }
            }
        }
        String username = CommonUtil.getUsername();
        model.addAttribute("username",username);
        model.addAttribute("nodeType",nodeType);
        // The instance name is wrapped in 《》 before it is shown.
        if (StringUtils.isNotBlank(processInstanceName)){
            model.addAttribute("processInstanceName","《"+ processInstanceName +"》");
        }
        if (StringUtils.isNotBlank(processDefName)){
            model.addAttribute("processDefName",processDefName);
        }
        model.addAttribute("taskId", taskId);
        return "task/handle/forward-window";
    }

    //退回
    @RequestMapping("backTask")
    public String showBackTask(String taskId, Model model) {
        // A user is preselected only in the narrowest case: exactly one return node, and that node
        // has exactly one user in its usernameAlias JSON.
        Map map = this.backUserTasks(taskId);
        if (MapUtils.isNotEmpty(map)) {
            List<Map<String, Object>> data = (List) MapUtils.getObject(map, "data");
            if (CollectionUtils.isNotEmpty(data)) {
                model.addAttribute("data", data);
                if (CollectionUtils.size(data) == 1) {
                    Map<String, Object> hashMap = data.get(0);
                    MapUtils.getObject(hashMap, "data");
                    if (StringUtils.isNotBlank(MapUtils.getString(hashMap, "usernameAlias"))) {
                        // The string written by backUserTasks is parsed back into a JSONArray so
                        // the single entry can be flagged and serialised again.
                        JSONArray usernameAlias = (JSONArray) JSONObject.parse(MapUtils.getString(hashMap, "usernameAlias"));
                        if (usernameAlias != null && usernameAlias.size() == 1) {
                            JSONObject userMap = (JSONObject) usernameAlias.get(0);
                            userMap.put("selected", "selected");
                            //只有一个人的时候默认选中
                            model.addAttribute("singleUser", JSON.toJSONString(usernameAlias));
                        }
                    }
                }
            }
        }
        model.addAttribute("taskId", taskId);
        return "task/handle/back-task";
    }

    //获取流程任务页面或者其他按钮中需要获取的标记位
    @RequestMapping("isEndEvent")
    @ResponseBody
    public Map<String, Boolean> isEndEvent(@RequestParam("taskId") String taskId,
                                           @RequestParam(value = "processInstanceId", required = false) String processInstanceId) {
        // Node flags from getFlag come first, and then procEnd (false by default) and isDone are
        // added on top. If the task is not found, isDone is absent.
        HashMap<String, Boolean> returnMap = Maps.newHashMapWithExpectedSize(3);
        //返回节点相关的标记位
        returnMap.putAll(flowableNodeClient.getFlag(taskId));
        TaskData task = processTaskClient.getTaskById(taskId);
        returnMap.put("procEnd", false);
        if (task != null) {
            // procEnd becomes true only when the task has an end time, a processInstanceId was
            // passed, and the statistics record has a process end time. Example: a finished task
            // with no processInstanceId gives isDone true and procEnd false.
            Date endTime = task.getEndTime();
            if (endTime != null) {
                returnMap.put("isDone", true);
                //判断流程是否结束
                if (StringUtils.isNotBlank(processInstanceId)) {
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
     * Description 判断任务是否可以退回
     */
    @GetMapping("/back/isAllow/{taskId}")
    @ResponseBody
    public BaseResult isAllowBack(@PathVariable(name = "taskId") final String taskId) {
        // Passes the remote BaseResult through unchanged.
        return flowableNodeClient.isAllowBack(taskId);
    }

    /**
     * Description 获取可退回的任务节点
     */
    @GetMapping("/back/tasks")
    @ResponseBody
    public Map<String, Object> getBackTaskDatas(@RequestParam("taskId") String taskId) {
        // Unlike backUserTasks, this returns the raw BackTaskDto list without looking up user
        // names, so count is simply the list size.
        List<BackTaskDto> dtos = flowableNodeClient.getBackUserTasks(taskId);
        Map<String, Object> returnMap = Maps.newHashMapWithExpectedSize(2);
        returnMap.put("code", 0);
        returnMap.put("data", dtos);
        returnMap.put("count", dtos.size());
        return returnMap;
    }

    /**
     * Description 执行退回
     */
    @PostMapping("/task-handel/back/complete")
    @ResponseBody
    public Object back(@RequestBody List<BackTaskVo> forwardTaskDataAry) {
        // Conversion runs inside the try block here, so a conversion error becomes a failure
        // reply. No SMS is sent after a return.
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
     * Merges roles and users the same way as the forward conversion: comma-separated strings are
     * unioned into HashSets, selectRoleIds is always replaced, and selectUserNames only when users
     * exist.
     */
    private List<BackTaskDto> convertBackTaskVo2Dto(List<BackTaskVo> backTaskDataAry) {
        List<BackTaskDto> backTaskDtoArrayList = new ArrayList<>();
        for (BackTaskVo backTaskVo : backTaskDataAry) {
            BackTaskDto backTaskDto = new BackTaskDto();
            List<Map> roleUserList = backTaskVo.getRoleUserList();
            if (CollectionUtils.isNotEmpty(roleUserList)) {
                HashSet<String> roleSet = new HashSet<>();
                HashSet<String> userSet = new HashSet<>();
                roleUserList.forEach(ele -> {
                    String[] roles = StringUtils.split(MapUtils.getString(ele, "role"), ",");
                    String[] users = StringUtils.split(MapUtils.getString(ele, "user"), ",");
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

    /**
     * Description 根据任务id获取下一节点的类型
     */
    @RequestMapping("getForwardNodeType")
    @ResponseBody
    public String getForwardNodeType(String taskId) {
        // openForward also calls this to put nodeType into the forward window.
        return flowableNodeClient.getForwardNodeType(taskId);
    }
    
    /**
     * Description 根据流程id对流程名称进行编辑
     */
    @RequestMapping("updateProjectName")
    public void updateProjectName(String proid,String projectName) {
        // Renames the process instance with the given projectName.
        processInstanceClient.processInstanceEdit(proid,projectName);
    }


    /**
     * Description 根据业务key查询配置发起配置
     */
    @RequestMapping("/startUpConfig/condition")
    @ResponseBody
    public StartSettingDto getStartSettingByBusinessKey(@RequestParam("businessKey") String businessKey) {
        // A customUrl is rewritten into a URL built on the base address of the service it names.
        // On failure, a GtFeignException cause is unwrapped and rethrown so its own type reaches
        // the caller; any other exception is rethrown as it is.
        StartSettingDto settingDto = null;
        try{
            settingDto = startUpSettingClient.getStartSettingByBusinessKey(businessKey);
            if (settingDto != null && StringUtils.isNotBlank(settingDto.getCustomUrl())){
                String applicationName = CommonUtil.getApplicationName(settingDto.getCustomUrl());
                String applicationUrl =  CommonUtil.getServiceUrl(applicationName);
                settingDto.setCustomUrl(CommonUtil.processUrl(applicationUrl,settingDto.getCustomUrl(),applicationName));
            }
        }catch (Exception e){
            if (e.getCause() != null &&  e.getCause() instanceof GtFeignException){
                throw (GtFeignException) e.getCause();
            }else {
                throw e;
            }
        }
        return  settingDto;
    }

    /**
     * Description 根据发起环节分配数据组装消息发送页面所需要的数据
     */
    @PostMapping("renderMsgInput")
    @ResponseBody
    public Object renderMsgInput(@RequestBody List<ForwardTaskVo> forwardTaskDataAry) {
        // Here each roleUserList entry's user value is a list of user maps (name, value,
        // department, departmentSort), not a comma-separated string. Within each VO, users are
        // grouped by department and de-duplicated by value.
        List<Map<String, Object>> returnList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(forwardTaskDataAry)) {
            for (ForwardTaskVo forwardTaskVo : forwardTaskDataAry) {
                List<Map> roleUserList = forwardTaskVo.getRoleUserList();
                List<Map> arrayList = new ArrayList<>();
                Set<String> deptSet = new HashSet<>();
                for (Map map : roleUserList) {
                    if (map.get("user") != null) {
                        arrayList.addAll((List<Map>) map.get("user"));
                    }
                }

                if (CollectionUtils.isNotEmpty(arrayList)) {
                    for (Map user : arrayList) {
                        deptSet.add((String) user.get("department"));
                    }
                    //按部门分组
                    for (String dept : new ArrayList<>(deptSet)) {
                        Map<String, Object> deptMap = new HashMap<>();
                        deptMap.put("department", dept);
                        List<Map<String, Object>> selectedUserList = new ArrayList();
                        //去重
                        List<String> tempUserNameList = new ArrayList<>();
                        for (Map map : arrayList) {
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
        if (CollectionUtils.isNotEmpty(returnList)) {
            // Groups are ordered by the departmentSort of their first user, parsed from text into
            // a Double. Example: groups whose first users carry "2" and "1000" end up with the "2"
            // group first.
            Collections.sort(returnList, new Comparator<Map>() {
                @Override
                public int compare(Map o1, Map o2) {

                    List<Map<String, Object>> listOne = (List<Map<String, Object>>) MapUtils.getObject(o1, "userList");
                    List<Map<String, Object>> listTwo = (List<Map<String, Object>>) MapUtils.getObject(o2, "userList");
                    Double one = Double.valueOf(listOne.get(0).get("departmentSort").toString());
                    Double two = Double.valueOf(listTwo.get(0).get("departmentSort").toString());
                    return (int) (one - two);
                }
            });
        }

        // Groups with the same department name, which can come from different VOs, are merged.
        // indexList keeps one single-key map per department in first-appearance order. Example:
        // departments [X,Y,X] give [{X:[0,2]},{Y:[1]}], so X gets the users of entries 0 and 2, in
        // that order, followed by Y.
        List<String> itemList = new ArrayList<>();
        List<Map<String, List<Integer>>> indexList = new ArrayList<>();

        //相同部门进行合并
        for (int i = 0; i < returnList.size(); i++) {
            if (!itemList.contains(returnList.get(i).get("department").toString())) {
                itemList.add(returnList.get(i).get("department").toString());
                Map<String, List<Integer>> map = new HashMap<>(1);
                List<Integer> list = new ArrayList<>();
                list.add(i);
                map.put(returnList.get(i).get("department").toString(), list);
                indexList.add(map);
            } else {
                //添加index
                for (Map<String, List<Integer>> stringListMap : indexList) {
                    if (stringListMap.keySet().toArray()[0].equals(returnList.get(i).get("department").toString())) {
                        List<Integer> list = stringListMap.get(returnList.get(i).get("department").toString());
                        list.add(i);
                    }
                }
            }
        }
        List<Map<String, Object>> resultList = new ArrayList<>();
        for (Map<String, List<Integer>> listMap : indexList) {
            listMap.forEach((key, value) -> {
                Map<String, Object> mergedDeptMap = new HashMap<>();
                mergedDeptMap.put("department", key);
                List<Object> mergedUserList = new ArrayList<>();
                for (Integer integer : value) {
                    mergedUserList.addAll((List<Map<String, Object>>) returnList.get(integer).get("userList"));
                }
                mergedDeptMap.put("userList", mergedUserList);
                resultList.add(mergedDeptMap);
            });
        }
        // The SMS template is looked up by the configured platform and the TRANSMIT code. The
        // first template's content is used, and the default notice remains when none is found.
        String templateContent = "您还未配置短信模板！";
        List<SmsTemplateDto> template = smsTemplateClient.findByPlatTypeAndCodes(messageProperties.getPlatform(), messageProperties.getTemplate().get("TRANSMIT"));
        if (CollectionUtils.isNotEmpty(template)) {
            templateContent = template.get(0).getTemplateContent();
        }
        Map<String, Object> hashMap = Maps.newHashMapWithExpectedSize(1);
        hashMap.put("templateContent", templateContent);
        // The result always ends with a map that holds only templateContent, after all department
        // entries.
        resultList.add(hashMap);
        return resultList;
    }
    
    /**
     * Returns the sjd-input view without adding any model data.
     */
    @RequestMapping("/sjd")
    public String openSjd() {
       return "views/flow/sjd-input";
    }

}
