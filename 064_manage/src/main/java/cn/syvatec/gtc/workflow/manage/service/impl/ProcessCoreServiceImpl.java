/*
 * Starts Flowable process instances and changes running ones. The two wrapper start methods read
 * the start setting for a process key, take the latest definition and fill in a default instance
 * name. They then hand off to startProcessInstanceOrSetUserName, which starts the instance,
 * assigns or role-links its running tasks, and records the work relation, statistics and an
 * operation log before returning a TaskData. Other methods end a process by jumping a task to the
 * end event, insert countersign nodes between two nodes, or set a task's assignee, name or
 * priority.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.StartUpSettingClient;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.domain.manage.CountersignTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.enums.task.PriorityStatus;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.builder.TaskDataBuilder;
import cn.syvatec.gtc.workflow.manage.command.ProcessJumpTaskCmd;
import cn.syvatec.gtc.workflow.manage.dao.HiTaskInstDao;
import cn.syvatec.gtc.workflow.manage.dao.RuIdentitylinkDao;
import cn.syvatec.gtc.workflow.manage.dao.RuTaskDao;
import cn.syvatec.gtc.workflow.manage.entity.RuProcessCountersign;
import cn.syvatec.gtc.workflow.manage.entity.TaskModel;
import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;
import cn.syvatec.gtc.workflow.manage.service.FlowableOpLogService;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.ProcessCoreService;
import cn.syvatec.gtc.workflow.manage.service.ProcessCountersignService;
import cn.syvatec.gtc.workflow.manage.service.ProcessDefService;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsService;
import cn.syvatec.gtc.workflow.manage.service.ProcessOtherService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;
import cn.syvatec.gtc.workflow.manage.service.TaskRoleService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;
import cn.syvatec.gtc.workflow.manage.utils.core.AddNode;
import cn.syvatec.gtc.workflow.manage.utils.core.GenerateActivity;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.EndEvent;
import org.flowable.engine.FormService;
import org.flowable.engine.ManagementService;
import org.flowable.engine.TaskService;
import org.flowable.engine.repository.Deployment;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.engine.runtime.ProcessInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level transaction rolls back on any Exception, checked ones included. So when the
 * start method throws "流程启动失败" or a later save fails, the started instance and the task updates
 * made so far are rolled back together.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProcessCoreServiceImpl implements ProcessCoreService {
    private static final Logger logger = LoggerFactory.getLogger(ProcessCoreServiceImpl.class);
    @Autowired
    protected TaskService taskService;
    @Autowired
    private TaskManager taskManager;
    @Autowired
    private ProcessManager processManager;
    @Autowired
    private ProcessNodeManager processNodeManager;
    @Autowired
    protected FormService formService;
    @Autowired
    protected ManagementService managementService;
    @Autowired
    protected FlowableNodeService flowableNodeService;
    @Autowired
    private StatisticsTaskService statisticsTaskService;
    @Autowired
    private StatisticsTaskManager statisticsTaskManageService;
    @Autowired
    private StatisticsProcService statisticsProcService;
    @Autowired
    protected ProcessOtherService processOtherService;
    @Autowired
    protected ProcessDefService processDefService;
    @Autowired
    protected ProcessInsService processInsService;
    @Autowired
    private ProcessCountersignService processCountersignService;
    @Autowired
    private TaskUserService taskUserService;
    @Autowired
    private TaskRoleService taskRoleService;
    @Autowired
    protected RuTaskDao ruTaskDao;
    @Autowired
    protected HiTaskInstDao hiTaskInstDao;
    @Autowired
    protected RuIdentitylinkDao ruIdentitylinkDao;
    /**
     * Supplies the start setting that both wrapper start methods read: its id (which must be
     * present), workday setting, process deadline and priority user.
     */
    @Autowired
    private StartUpSettingClient startUpSettingClient;
    @Autowired
    private FlowableOpLogService flowableOpLogService;
    @Autowired
    private HiTaskAppointService hiTaskAppointService;
    /**
     * Core start path. When the username resolves to a user, the call runs in APPOINT mode and the
     * tasks go to that user. Otherwise it runs in CLAIM mode and the tasks are bound only to the
     * given roles. The returned TaskData describes the single running task when there is exactly
     * one, otherwise only the instance.
     */
    @Override
    public TaskData startProcessInstanceOrSetUserName(String processDefKey, String username, Collection<String> roleCodes, String processInstanceName, int priority, String workDayId, String category, String department, Integer procDueLimt, Integer isPriority, String desc) throws Exception {
        List<TaskEntityImpl> taskEntityList = null;
        TaskEntityImpl entity = null;
        String processInstanceId = null;
        String userAlias = null;
        // The workday id is checked before any engine call, so a missing id starts nothing.
        if (StringUtils.isEmpty(workDayId)) {
            throw new NullPointerException("工作日ID为空！");
        }

        // Only a non-empty desc becomes a process variable, so the wrappers' "" adds no variables.
        Map variables = new HashMap();
        if (StringUtils.isNotEmpty(desc)) {
            variables.put("desc", desc);
        }
        CompleteMode completeMode = CompleteMode.CLAIM;
        UserDto userDto = taskUserService.getUserByUsername(username);
        // The authenticated user id is set here, before startProcessInstanceByKey runs.
        if (userDto != null) {
            completeMode = CompleteMode.APPOINT;
            userAlias = userDto.getAlias();
            processManager.setAuthenticatedUserId(username);
        }
        String regionCode=null;
        // Department and region are taken from the user's first org record only when no department
        // was passed. With an explicit department, regionCode stays null.
        if(StringUtils.isBlank(department) && userDto !=null && CollectionUtils.isNotEmpty(userDto.getOrgRecordList())){
            department=userDto.getOrgRecordList().get(0).getId();
            regionCode=userDto.getOrgRecordList().get(0).getRegionCode();
        }
        ProcessInstance processInstance = processManager.startProcessInstanceByKey(processDefKey, variables);
        if (processInstance == null || StringUtils.isEmpty(processInstance.getProcessDefinitionId())) {
            throw new Exception("流程启动失败！");
        }
        processInstanceId = processInstance.getProcessInstanceId();
        setProcessInstanceName(processInstanceId, processInstanceName);
        // These are the tasks that are running right after the start, for example the first user
        // task of the model.
        taskEntityList = taskManager.processRunningTasks(processInstanceId);
        List<String> roleIds = taskRoleService.findRoleIdByRoleCodes(roleCodes);
        if (CollectionUtils.isNotEmpty(taskEntityList)) {
            // entity is kept only when exactly one task is running. The result is built from it,
            // else it holds the instance alone.
            if (taskEntityList.size() == 1) {
                entity = taskEntityList.get(0);
            }
            // The first pass fills a blank assignee with the username only in APPOINT mode, stamps
            // category and priority, saves each task and writes an init log per task. All of this
            // happens before the identity links are changed.
            for (TaskEntityImpl actRuTask : taskEntityList) {
                String assignee = actRuTask.getAssignee();
                if (StringUtils.isBlank(assignee) && userDto != null) {
                    actRuTask.setAssignee(username);
                }
                actRuTask.setCategory(category);
                actRuTask.setPriority(priority);
                taskService.saveTask(actRuTask);
                hiTaskAppointService.createProcessInitLog(actRuTask);
            }
            // In APPOINT mode the existing candidate links are dropped, leaving only the assignee.
            // When role ids exist, the links are replaced by role links. With both a user and
            // roles, a task ends up with the assignee plus the role links.
            for (TaskEntityImpl actRuTask : taskEntityList) {
                if (userDto != null) {
                    taskManager.deleteTaskIdentityLinks(actRuTask.getId());
                }
                if (CollectionUtils.isNotEmpty(roleIds)) {
                    taskManager.deleteTaskIdentityLinks(actRuTask.getId());
                    taskManager.createTaskIdentityLinks(actRuTask.getId(), roleIds);
                }
            }
        }
        // The statistics process record must be created first, because the task statistics are
        // attached to the proc it returns.
        processOtherService.saveWorkRelation(processInstanceId, workDayId, isPriority);
        StatisticsProc proc = statisticsProcService.addStatisticsProc(processInstance, category, userAlias, department, regionCode, procDueLimt);
        statisticsTaskService.addStatisticsTask(proc, taskEntityList, completeMode, roleIds, null);
        ProcessDefinition definition = processManager.findByDefinitionId(processInstance.getProcessDefinitionId());
        // Fields from the entity are kept, and the instance-level fields below are then set on top
        // in both cases.
        TaskData taskData = entity != null ? TaskDataBuilder.buildByEntity(entity) : new TaskData();
        taskData.setProcessInstanceId(processInstanceId);
        taskData.setClaimStatus(completeMode.getStatus());
        taskData.setProcessInstanceName(processInstanceName);
        taskData.setStartRegionCode(regionCode);
        taskData.setStartUserDepId(department);
        if (null != definition) {
            taskData.setProcessDefName(definition.getName());
        }
        flowableOpLogService.saveCreateIns(userDto, roleCodes, taskData);
        return taskData;
    }

    /**
     * Start by process key for one user, or for none. The method returns null when no definition
     * or deployment is found for the key.
     */
    @Override
    public TaskData directStartProcessInstance(String processDefKey, String username, String processInstanceName, Integer days) throws Exception {
        TaskData taskData = null;
        if (StringUtils.isEmpty(processDefKey)) {
            throw new NullPointerException("流程定义的key不可为空！");
        }
        StartSettingDto startSettingDto = startUpSettingClient.getStartSettingByBusinessKey(processDefKey);
        // Both a null setting and a setting with an empty id throw.
        if (startSettingDto == null || (startSettingDto != null && StringUtils.isEmpty(startSettingDto.getId()))) {
            throw new NullPointerException(processDefKey + "未关联启动配置模板，请先关联！");
        }
        ProcessDefinition processDefinition = processManager.findLatestDefinition(processDefKey);
        if (processDefinition != null) {
            Deployment deployment = processManager.findDeploymentById(processDefinition.getDeploymentId());
            if (deployment != null) {
                // The default name is "user_definitionName_" followed by today's date in
                // yyyy-MM-dd form, or just "definitionName_date" when the username is blank. For
                // example, "alice" and definition "Leave" give "alice_Leave_" plus the date.
                if (StringUtils.isEmpty(processInstanceName)) {
                    if (StringUtils.isNotBlank(username)) {
                        processInstanceName = username.concat("_").concat(processDefinition.getName()).concat("_").concat(SyvatecDateUtils.dateToStr(new Date(), "yyyy-MM-dd"));
                    } else {
                        processInstanceName = processDefinition.getName().concat("_").concat(SyvatecDateUtils.dateToStr(new Date(), "yyyy-MM-dd"));
                    }
                }
                // A null or non-positive days value, such as 0, falls back to the setting's
                // process deadline.
                if (days == null || days <= 0) {
                    days = startSettingDto.getProcessDeadLine();
                }
                // Passes no roles, no department, NORMAL priority and an empty description.
                // Department and region therefore come from the user's first org record when the
                // user exists.
                taskData = startProcessInstanceOrSetUserName(processDefKey, username, null, processInstanceName, PriorityStatus.NORMAL.getValue(), startSettingDto.getWorkdaySettingId(), deployment.getCategory(), null, days, startSettingDto.getPriorityUser(), "");
            }
        }
        return taskData;
    }

    /**
     * Start for roles only. With no username the run is in CLAIM mode, and the tasks are left to
     * the role links. The deadline always comes from the start setting.
     */
    @Override
    public TaskData startProcessInstanceByRoles(String processDefKey, Collection<String> roleCodes, String processInstanceName) throws Exception {
        TaskData taskData = null;
        if (StringUtils.isEmpty(processDefKey)) {
            throw new NullPointerException("流程定义的key不可为空！");
        }
        StartSettingDto startSettingDto = startUpSettingClient.getStartSettingByBusinessKey(processDefKey);
        if (startSettingDto == null || (startSettingDto != null && StringUtils.isEmpty(startSettingDto.getId()))) {
            throw new NullPointerException(processDefKey + "未关联启动配置模板，请先关联！");
        }
        ProcessDefinition processDefinition = processManager.findLatestDefinition(processDefKey);
        if (processDefinition != null) {
            Deployment deployment = processManager.findDeploymentById(processDefinition.getDeploymentId());
            if (deployment != null) {
                // Unlike the user variant, a blank name (spaces only) is also replaced here, and
                // the default name never includes a user.
                if (StringUtils.isBlank(processInstanceName)) {
                    processInstanceName = processDefinition.getName().concat("_").concat(SyvatecDateUtils.dateToStr(new Date(), "yyyy-MM-dd"));
                }
                taskData = startProcessInstanceOrSetUserName(processDefKey, null, roleCodes, processInstanceName, PriorityStatus.NORMAL.getValue(), startSettingDto.getWorkdaySettingId(), deployment.getCategory(), null, startSettingDto.getProcessDeadLine(), startSettingDto.getPriorityUser(), "");
            }
        }
        return taskData;
    }

    /**
     * Ends the process that owns the task by jumping from that task to the end event of the task's
     * definition. The jump runs as an engine command.
     */
    @Override
    public void endProcess(String taskId) {
        TaskEntityImpl taskEntity = taskManager.findTaskEntityByTaskId(taskId);
        EndEvent endEvent = processNodeManager.getProcessEndEvent(taskEntity.getProcessDefinitionId());
        if (endEvent == null) {
            throw new NotFountException("未发现结束节点！");
        }
        managementService.executeCommand(new ProcessJumpTaskCmd(taskId, endEvent.getId()));
    }

    /**
     * Inserts one countersign node per entry between firstNodeId and lastNodeId. The task id and
     * both node ids are taken from the first entry only. Returns 2 without changes when a
     * countersign record in the instance already starts or ends at firstNodeId, and 0 after
     * inserting. An empty list throws at get(0).
     */
    @Override
    public int processInstanceEdit(List<CountersignTaskDto> countersignTaskDtoList) throws Exception {
        CountersignTaskDto countersignTaskDtoTemp = countersignTaskDtoList.get(0);
        String taskId = countersignTaskDtoTemp.getTaskId();
        String firstNodeId = countersignTaskDtoTemp.getFirstNodeId();
        String lastNodeId = countersignTaskDtoTemp.getLastNodeId();
        List<TaskModel> taskModelList = new ArrayList<>();
        TaskModel generateTaskModel = new TaskModel();
        TaskEntityImpl taskEntity = taskManager.findTaskEntityByTaskId(taskId);
        RuProcessCountersign ruProcessCountersign = processCountersignService.findRuProcessCountersignByTaskDefId(taskEntity.getProcessInstanceId(), firstNodeId);
        if (ruProcessCountersign != null) {
            return 2;
        }
        taskEntity.getTaskDefinitionKey();
        // Each new node takes its id, name, assignee and candidate groups from the entry. Its
        // priority, form key and category come from the current task.
        for (CountersignTaskDto countersignTaskDto : countersignTaskDtoList) {
            generateTaskModel = GenerateActivity.generateTaskModel(countersignTaskDto.getCountersignNodeId(),
                    countersignTaskDto.getCountersignNodeName(),
                    countersignTaskDto.getAssignee(),
                    taskEntity.getPriority(),
                    taskEntity.getFormKey(),
                    taskEntity.getCategory(),
                    countersignTaskDto.getCandidateGroups());
            taskModelList.add(generateTaskModel);
        }
        AddNode addNode = new AddNode();
        addNode.addMulitiNode(taskEntity.getProcessDefinitionId(), taskEntity.getProcessInstanceId(), taskModelList, firstNodeId, lastNodeId, true, true, false, taskId);
        return 0;
    }

    @Override
    public void transferAssignee(String taskId, String userCode) {
        taskService.setAssignee(taskId, userCode);
    }

    /**
     * Also called by the start method right after the instance starts.
     */
    @Override
    public void setProcessInstanceName(String processInstanceId, String processInstanceName) throws Exception {
        processManager.setProcessInstanceName(processInstanceId, processInstanceName);
    }

    /**
     * Changes the priority of this one task only. The statistics records are not touched.
     */
    @Override
    public void setPriority(String taskId, int priority) throws Exception {
        taskService.setPriority(taskId, priority);
    }


}
