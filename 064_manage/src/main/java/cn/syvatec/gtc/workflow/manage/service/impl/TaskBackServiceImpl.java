/*
 * Implements returning a workflow task to earlier user tasks ("back") and pulling back a task the
 * caller already completed ("fetch back") on a Flowable process engine. The query methods list
 * candidate target nodes. isAllowBack and isAllowFetchBack return a BaseResult verdict, and the
 * action methods re-check that verdict before changing anything. Each action follows the same
 * path: write opinions and comments, run business compensation, drop identity links, and move
 * executions with ChangeActivityStateBuilder or the custom jump commands. It then rewrites
 * statistics_task rows through addStatisticsTask and updateStatisticsTask and sends messages. The
 * batch methods fan out to a thread pool and call back through the lazily injected self proxy, so
 * each task is handled by a separate transactional call.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.common.ProcessOptResultDto;
import cn.syvatec.gtc.workflow.domain.manage.BackNodesDto;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.task.BackStatus;
import cn.syvatec.gtc.workflow.enums.task.CommentType;
import cn.syvatec.gtc.workflow.enums.task.PositionType;
import cn.syvatec.gtc.workflow.enums.task.TaskAppointType;
import cn.syvatec.gtc.workflow.enums.task.TaskNodeType;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.enums.variable.CustomActivityProperty;
import cn.syvatec.gtc.workflow.manage.builder.BackTaskDtoBuilder;
import cn.syvatec.gtc.workflow.manage.builder.ProduceMsgDtoBuilder;
import cn.syvatec.gtc.workflow.manage.command.ArbitraryJumpCmd;
import cn.syvatec.gtc.workflow.manage.command.BackParallelJumpCmd;
import cn.syvatec.gtc.workflow.manage.dao.HiTaskInstDao;
import cn.syvatec.gtc.workflow.manage.dao.RuExecutionDao;
import cn.syvatec.gtc.workflow.manage.entity.AbstractTaskAppoint;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskInstBean;
import cn.syvatec.gtc.workflow.manage.exception.ApiException;
import cn.syvatec.gtc.workflow.manage.exception.BackException;
import cn.syvatec.gtc.workflow.manage.exception.FetchBackException;
import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.service.CompensationService;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.MessageOptService;
import cn.syvatec.gtc.workflow.manage.service.ProcessCountersignService;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsService;
import cn.syvatec.gtc.workflow.manage.service.RuIdentitylinkService;
import cn.syvatec.gtc.workflow.manage.service.RuTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;
import cn.syvatec.gtc.workflow.manage.service.TaskBackService;
import cn.syvatec.gtc.workflow.manage.service.TransmitService;
import cn.syvatec.gtc.workflow.manage.utils.BaseUtils;
import cn.syvatec.gtc.workflow.manage.utils.CompleteRedisHandler;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.ParallelGateway;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.HistoryService;
import org.flowable.engine.ManagementService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.engine.runtime.ChangeActivityStateBuilder;
import org.flowable.engine.runtime.Execution;
import org.flowable.task.api.Task;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 任务退回service
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TaskBackServiceImpl implements TaskBackService {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private TaskManager taskManager;
    @Autowired
    private ProcessNodeManager processNodeManager;
    @Autowired
    private RuntimeService runtimeService;
    @Autowired
    private HistoryService historyService;
    @Autowired
    private HiTaskInstDao hiTaskInstDao;
    @Autowired
    private TaskService taskService;
    @Autowired
    private StatisticsTaskService statisticsTaskService;
    @Autowired
    private ManagementService managementService;
    @Autowired
    private RuExecutionDao ruExecutionDao;
    @Autowired
    private ProcessInsService processInsService;
    @Autowired
    private ProcessManager processManager;
    /**
     * Compensation implementation chosen by bean name; it is called once per target node on back,
     * and once with a null opinion on fetch back.
     */
    @Autowired
    @Qualifier("directCallCompensationService")
    private CompensationService compensationService;
    @Autowired
    private TransmitService transmitService;
    @Autowired
    private ProcessCountersignService processCountersignService;
    @Autowired
    private RuIdentitylinkService ruIdentitylinkService;
    @Autowired
    private MessageOptService messageOptService;
    /**
     * Pool registered as "completeThreadPool"; batchBack and batchFetchBack submit one job per
     * task id to it.
     */
    @Qualifier("completeThreadPool")
    @Autowired
    private ExecutorService collectThreadPool;
    /**
     * Receives the forward settings built in backSingle, keyed by process instance and target
     * activity, before the execution is moved.
     */
    @Autowired
    private CompleteRedisHandler completeRedisHandler;
    @Autowired
    private StatisticsTaskManager statisticsTaskManager;
    @Autowired
    private FlowableNodeService flowableNodeService;
    @Autowired
    private RuTaskAppointService ruTaskAppointService;
    /**
     * Read only in getBeforeUserTaskForBack to rebuild the appointment list of the node being
     * returned from.
     */
    @Autowired
    HiTaskAppointService hiTaskAppointService;
    @Lazy
    @Autowired
    private TaskBackService taskBackService;

    /**
     * 退回的上一节点是否为开始节点
     *
     * @param taskId
     * @return
     * @throws Exception
     */
    @Override
    public boolean isBackStartEvent(String taskId) throws Exception {
        // An empty predecessor list means the node right before this task is the start event;
        // isAllowBack rejects such tasks.
        List<UserTask> userTaskList = processNodeManager.getBeforeUserTask(taskId);
        return CollectionUtils.isEmpty(userTaskList);
    }

    @Override
    public List<BackTaskDto> getBeforeUserTask(String taskId) {
        List<UserTask> userTaskList = processNodeManager.getBeforeUserTask(taskId);
        // Several predecessors are narrowed to one unless the node is a parallel join, because
        // after a serial branch only one predecessor actually ran; a parallel join keeps all of
        // them as targets.
        if (CollectionUtils.isNotEmpty(userTaskList) && userTaskList.size() > 1) {
            TaskNodeType taskNodeType = taskManager.getTaskNodeType(taskId, PositionType.BACK);
            if (!TaskNodeType.PARALLEL_GATEWAY.equals(taskNodeType)) {
                userTaskList = filterTask(taskId, userTaskList);
            }
        }
        return BackTaskDtoBuilder.buildList(userTaskList);
    }

    @Override
    public BackNodesDto getBeforeUserTaskWithFirstNode(String taskId) {
        BackNodesDto backNodesDto = new BackNodesDto();
        List<BackTaskDto> firstNodeList = Lists.newArrayList();

        List<BackTaskDto> prevNodeList = Lists.newArrayList();
        List<BackTaskDto> otherNodeList = Lists.newArrayList();
        TaskInfo taskInfo = taskManager.getTaskInfo(taskId,false);
        // A missing task is reported as ApiException before any node lookups run.
        if(taskInfo ==null){
            throw new ApiException("taskid不存在");
        }
        // The first node is offered only when the current activity's model sets the
        // IS_BACK_TO_FIRST property to true.
        boolean allowBackToFirst = isAllowBackToFirst(taskInfo);
        if(allowBackToFirst){
            firstNodeList = getFirstUserTask(taskId);
        }
        prevNodeList = getBeforeUserTask(taskId);

        // Runs after both lists are built so the first node is not offered twice.
        filterRepeatNode(firstNodeList,prevNodeList);
        backNodesDto.setFirstNodeList(firstNodeList);
        backNodesDto.setPrevNodeList(prevNodeList);
        backNodesDto.setOtherNodeList(otherNodeList);

        return backNodesDto;
    }

    /**
     * Removes from prevNodeList, in place, every node whose activity id also appears in
     * firstNodeList; the iterator's remove avoids a ConcurrentModificationException. Example:
     * first [A] and prev [A, B] leave prev as [B]. An empty list on either side returns at once.
     */
    private void filterRepeatNode( List<BackTaskDto> firstNodeList,List<BackTaskDto> prevNodeList){
        if(CollectionUtils.isEmpty(firstNodeList)||CollectionUtils.isEmpty(prevNodeList)){
            return;
        }
        for (BackTaskDto backTaskDto : firstNodeList) {
            Iterator<BackTaskDto> prevNodeIterator = prevNodeList.iterator();
            while (prevNodeIterator.hasNext()) {
                BackTaskDto prevNode = prevNodeIterator.next();
                //过滤掉重复节点
                if(StringUtils.equals(prevNode.getActivityId(),backTaskDto.getActivityId())){
                    prevNodeIterator.remove();
                }
            }
        }
    }
    /**
     * 获取首个用户任务节点
     *
     * @param taskId
     * @return
     */
    private List<BackTaskDto> getFirstUserTask(String taskId) {
        // Treats element 0 of the process's user task list as the first node, so it depends on the
        // order getAllUserTaskByTaskId returns; an empty list raises BackException.
        List<BackTaskDto> result = Lists.newArrayList();

        // 所有UserTask
        List<UserTaskDto> userTaskDtoList = flowableNodeService.getAllUserTaskByTaskId(taskId);

        if (CollectionUtils.isEmpty(userTaskDtoList)) {
            throw new BackException("userTaskDtoList不存在");
        }

        // 最开始的
        UserTaskDto firstUserTaskDto = userTaskDtoList.get(0);
        // 转换
        BackTaskDto firstBackTaskDto = BackTaskDtoBuilder.buildByUserTaskDto(firstUserTaskDto);

        result.add(firstBackTaskDto);

        return result;
    }

    /**
     * 是否允许退回首个节点
     *
     * @param taskInfo
     * @return
     */
    private boolean isAllowBackToFirst(TaskInfo taskInfo) {

        // Reads the form properties of the task's activity from its process definition. The result
        // is true only when a property whose id matches IS_BACK_TO_FIRST (ignoring case) carries a
        // variable whose text is "true", again ignoring case. No properties, a null variable or
        // any other value gives false.
        List<FormProperty> properties = processNodeManager.listFromPropertyActIdAndProDefId(taskInfo.getProcessDefinitionId(),
                taskInfo.getTaskDefinitionKey());
        if (CollectionUtils.isNotEmpty(properties)) {
            for (FormProperty formProperty : properties) {
                if (CustomActivityProperty.IS_BACK_TO_FIRST.getValue().equalsIgnoreCase(formProperty.getId())) {
                    // 跟模型里面的变量一样 true false
                    if (formProperty.getVariable() != null && ("true".equalsIgnoreCase(formProperty.getVariable().toString()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 得到任务退回节点
     *
     * @param taskId
     * @return
     * @throws Exception
     */
    @Override
    public List<BackTaskDto> getBeforeUserTaskForBack(String taskId) throws Exception {
        // Builds the back targets from appointment history. The first appointment of this task
        // supplies the activity, appointed user and process instance; every appointment matching
        // all three is loaded and reduced to one entry per task id.
        List<UserTask> userTaskList = processNodeManager.getBeforeUserTask(taskId);
        List<HiTaskAppoint> hiTaskAppointList = hiTaskAppointService.findByTaskId(taskId);

        ArrayList<HiTaskAppoint> distinctHiTaskAppoints = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(hiTaskAppointList)){
            HiTaskAppoint hiTaskAppoint = hiTaskAppointList.get(0);
            String activityId = hiTaskAppoint.getActivityId();
            String appointedUserName = hiTaskAppoint.getAppointedUserName();
            String processInsId = hiTaskAppoint.getProcessInsId();
            //按流程实例+节点+用户查询，再按任务id去重
            List<HiTaskAppoint> hiTaskAppoints = hiTaskAppointService.findByProcessInsIdAndAppointedActivityIdAndUsername(processInsId,activityId,appointedUserName);

            // The TreeSet ordered by task id keeps only the first appointment seen for each id and
            // sorts the result by id. Example: appointments for t2, t1, t2 become [t1, t2].
            distinctHiTaskAppoints = hiTaskAppoints
                    .stream()
                    .collect(Collectors
                            .collectingAndThen(Collectors
                                    .toCollection(() -> new TreeSet<>(Comparator
                                            .comparing(AbstractTaskAppoint::getTaskId))), ArrayList::new));

        }
        // 如果退回节点不止一个，则需要判断是否是并行审批
        if (CollectionUtils.isNotEmpty(userTaskList) && userTaskList.size() > 1) {
            TaskNodeType taskNodeType = taskManager.getTaskNodeType(taskId, PositionType.BACK);
            if (!TaskNodeType.PARALLEL_GATEWAY.equals(taskNodeType)) {
                userTaskList = filterTask(taskId, userTaskList);
                return BackTaskDtoBuilder.buildList(userTaskList);
            }
        }
        // Single predecessor or parallel join: the answer comes only from the appointments, so a
        // task without appointment records yields an empty list.
        return BackTaskDtoBuilder.buildHiTaskAppointList(distinctHiTaskAppoints);
    }

    /**
     * 串行只返回最新完成的任务节点
     *
     * @param taskId
     * @param userTaskList
     * @return
     */
    private List<UserTask> filterTask(String taskId, List<UserTask> userTaskList) {
        // Picks the candidate whose most recent finished history instance ended last. lastEndTime
        // starts at 0, and a candidate wins only with a strictly later end time, so on a tie the
        // earlier one in the list stays. Example: A ended at 1000 ms and B at 2000 ms gives [B].
        // Candidates with no finished history are skipped.
        List<UserTask> resultList = new ArrayList<>();
        TaskInfo taskInfo = taskManager.getTaskInfo(taskId, false);
        Long lastEndTime = 0L;
        UserTask filterdUserTask = null;
        for (UserTask userTask : userTaskList) {
            List<HistoricTaskInstance> hisTaskList = historyService.createHistoricTaskInstanceQuery()
                    .processInstanceId(taskInfo.getProcessInstanceId()).finished().taskDefinitionKey(userTask.getId())
                    .orderByHistoricTaskInstanceEndTime().desc().list();
            if (CollectionUtils.isNotEmpty(hisTaskList) && hisTaskList.get(0).getEndTime().getTime() > lastEndTime) {
                lastEndTime = hisTaskList.get(0).getEndTime().getTime();
                filterdUserTask = userTask;
            }
        }
        resultList.add(filterdUserTask);
        return resultList;
    }


    /**
     * 流程退回
     *
     * @param backTaskDtos
     * @param mandatory    true 强制退回 、false 按流程设定退回
     * @return
     * @throws Exception
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean back(List<BackTaskDto> backTaskDtos, boolean mandatory) throws Exception {
        // All dtos are assumed to share one source task; its id and the opinion are read from the
        // first dto only.
        String taskId = backTaskDtos.get(0).getTaskId();
        String opinion = backTaskDtos.get(0).getOpinion();
        BaseResult allowBack = isAllowBack(taskId, mandatory);
        // The verdict is re-checked here even when the caller already asked, and any failure
        // becomes a BackException that rolls the transaction back.
        if (BaseResultCode.SECUCCESS.intValue() != allowBack.getCode()) {
            throw new BackException("不允许退回");
        }
        TaskInfo taskInfo = taskManager.getTaskInfo(taskId, false);
        String processInstanceId = taskInfo.getProcessInstanceId();
        if (StringUtils.isNotEmpty(opinion)) {
            // The opinion is first stored on the task being returned, as a NEXT_BACK_OPINION
            // comment.
            taskManager.addComment(taskInfo.getId(), processInstanceId, CommentType.NEXT_BACK_OPINION, opinion);
        }
        if (CollectionUtils.isNotEmpty(backTaskDtos)) {
            // 补偿
            doCompensation(backTaskDtos, taskInfo.getProcessDefinitionId(), processInstanceId);
            //删除该任务的人员设定
            taskManager.deleteTaskIdentityLinks(taskId);
            engineBack(backTaskDtos, taskInfo);
            List<String> actIds = Lists.newArrayList();
            for (BackTaskDto backTaskDto : backTaskDtos) {
                actIds.add(backTaskDto.getActivityId());
            }
            // The target tasks only exist after engineBack, so the notification and the
            // BACK_OPINION comments must come after it.
            List<TaskEntityImpl> taskEntities = taskManager.listRunTaskByProcessInsIdAndActIds(taskInfo.getProcessInstanceId(), actIds);
            // 消息推送
            messageOptService.backMessageSend(taskInfo, taskEntities, opinion);
            // 把最终的意见放在评论中
            if (StringUtils.isNotEmpty(opinion)) {
                for (TaskEntityImpl taskEntity : taskEntities) {
                    taskManager.addComment(taskEntity.getId(), processInstanceId, CommentType.BACK_OPINION, opinion);
                }
            }
        }
        return true;
    }

    /**
     * 退回到首个节点
     *
     * @param backTaskDto
     * @return
     * @throws Exception
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean backToFirst(BackTaskDto backTaskDto) throws Exception {
        // Runs with mandatory false, so the node's IS_BACK setting applies; unlike back, the
        // failure text of the check is passed on in the exception.
        String taskId = backTaskDto.getTaskId();
        String opinion = backTaskDto.getOpinion();
        BaseResult allowBack = isAllowBack(taskId, false);
        if (BaseResultCode.SECUCCESS.intValue() != allowBack.getCode()) {
            throw new BackException(allowBack.getMsg());
        }
        TaskInfo taskInfo = taskManager.getTaskInfo(taskId, false);

        // 所有UserTask
        List<UserTaskDto> userTaskDtoList = flowableNodeService.getAllUserTaskByTaskId(taskId);
        if (CollectionUtils.isEmpty(userTaskDtoList)) {
            throw new BackException("userTaskDtoList不存在");
        }
        // 最开始的id
        String firstActivityId = userTaskDtoList.get(0).getId();
        String processInstanceId = taskInfo.getProcessInstanceId();
        if (StringUtils.isNotEmpty(opinion)) {
            taskManager.addComment(taskInfo.getId(), processInstanceId, CommentType.NEXT_BACK_OPINION, opinion);
        }
        List<BackTaskDto> backTaskDtos = Lists.newArrayList();
        // Every node the history has passed through gets one compensation entry, which carries the
        // id of the historic task that followed it.
        Map<String,String> activityMap = getNeedCompensationActivityIdList(taskId, processInstanceId, firstActivityId);
        if (MapUtils.isNotEmpty(activityMap)) {
            for (Map.Entry<String, String> entry : activityMap.entrySet()) {
                String activityId = entry.getKey();
                String tempTaskId = entry.getValue();
                BackTaskDto temp = new BackTaskDto();
                temp.setOpinion(opinion);
                temp.setTaskId(tempTaskId);
                temp.setActivityId(activityId);
                backTaskDtos.add(temp);
            }
        }
        // 补偿
        doCompensation(backTaskDtos, taskInfo.getProcessDefinitionId(), processInstanceId);
        //删除该任务的人员设定
        taskManager.deleteTaskIdentityLinks(taskId);
        engineBackToFirst(taskInfo, firstActivityId, opinion);
        // After the move the whole instance sits at the first node, so every running task is
        // notified and commented.
        List<TaskEntityImpl> taskEntities = taskManager.processRunningTasks(taskInfo.getProcessInstanceId());
        // 消息推送
        messageOptService.backMessageSend(taskInfo, taskEntities, opinion);
        // 把最终的意见放在评论中
        if (StringUtils.isNotEmpty(opinion)) {
            for (TaskEntityImpl taskEntity : taskEntities) {
                taskManager.addComment(taskEntity.getId(), processInstanceId, CommentType.BACK_OPINION, opinion);
            }
        }
        return true;
    }

    /**
     * 流程退回到第1个节点
     *
     * @param taskInfo
     * @param firstActivityId
     * @param opinion
     */
    private void engineBackToFirst(TaskInfo taskInfo, String firstActivityId, String opinion) {
        // Collects the task keys whose statistics will be marked BACK; it starts with only the
        // current task's key.
        Set taskDefKeySets = new HashSet<>();
        taskDefKeySets.add(taskInfo.getTaskDefinitionKey());
        List<Execution> executionList = taskManager.getParallelBranchExecutionList(taskInfo);

        List<String> executionIdList = executionList.stream().map(execution -> execution.getId()).collect(Collectors.toList());

        // The latest finished instance of the first node is read before the move; its assignee and
        // priority are copied onto the new task.
        List<HistoricTaskInstance> hisTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(taskInfo.getProcessInstanceId()).finished().taskDefinitionKey(firstActivityId)
                .orderByHistoricTaskInstanceEndTime().desc().list();

        ChangeActivityStateBuilder changeActivityStateBuilder = runtimeService.createChangeActivityStateBuilder();

        // With more than one parallel branch, every running task key is captured before
        // changeState and all branches merge into the first node; with exactly one, that execution
        // is moved alone, and with none, nothing moves.
        if (CollectionUtils.isNotEmpty(executionIdList) && executionIdList.size() > 1) {
            taskDefKeySets = getAllRuTaskSet(taskInfo.getProcessInstanceId());

            changeActivityStateBuilder.processInstanceId(taskInfo.getProcessInstanceId()).moveExecutionsToSingleActivityId(executionIdList, firstActivityId)
                    .changeState();
        } else if (CollectionUtils.isNotEmpty(executionIdList) && executionIdList.size() == 1) {
            changeActivityStateBuilder.processInstanceId(taskInfo.getProcessInstanceId()).moveExecutionToActivityId(executionIdList.get(0), firstActivityId)
                    .changeState();
        }
        // Marks the first node's last history entry with the opinion as its delete reason.
        HiTaskInstBean hiTaskInst = hiTaskInstDao.selectByPrimaryKey(hisTaskList.get(0).getId());
        hiTaskInst.setDeleteReason(opinion);
        hiTaskInstDao.updateByPrimaryKeySelective(hiTaskInst);
        // The new task at the first node is recorded as BE_BACKED, and the tasks left behind are
        // recorded as BACK.
        addStatisticsTask(firstActivityId, taskInfo.getProcessInstanceId(), hisTaskList.get(0), BackStatus.BE_BACKED.getValue());
        updateStatisticsTask(taskDefKeySets, taskInfo.getProcessInstanceId(), BackStatus.BACK.getValue());

        // 未设置退回状态的统计任务统一标记为退回
        List<StatisticsTask> statisticsTaskList = statisticsTaskManager.listByProcInsId(taskInfo.getProcessInstanceId());
        if (CollectionUtils.isNotEmpty(statisticsTaskList)) {
            for (StatisticsTask statisticsTask : statisticsTaskList) {
                if (statisticsTask.getBackStatus() == null) {
                    logger.debug("engineBackToFirst set back status : BACK");
                    statisticsTaskService.updateBackStatusById(statisticsTask.getTaskId(), BackStatus.BACK.getValue());
                }
            }
        }

    }

    /**
     * 获取需要补偿的actid
     *
     * @param taskId
     * @param processInstanceId
     * @param firstActivityId
     * @return
     * @throws Exception
     */
    private Map<String,String> getNeedCompensationActivityIdList(String taskId, String processInstanceId, String firstActivityId) throws Exception {
        // Walks the historic tasks in the order listHisDescTaskByProcessInsId returns, handling
        // each task key once. Each predecessor of that historic task maps to the historic task's
        // id, and a later visit overwrites the same predecessor key. Example: history [C t3, B t2,
        // A t1], where B precedes C and A precedes B, gives {B: t3, A: t2}.
        List<String> activityIds = Lists.newArrayList();
        Map<String,String> activityMap = Maps.newHashMap();
        List<HistoricTaskInstance> historicTaskInstanceList = taskManager.listHisDescTaskByProcessInsId(processInstanceId);
        if (CollectionUtils.isNotEmpty(historicTaskInstanceList)) {
            for (HistoricTaskInstance historicTaskInstance : historicTaskInstanceList) {
                if (!activityIds.contains(historicTaskInstance.getTaskDefinitionKey())) {
                    List<UserTask> tasks = processNodeManager.getBeforeUserTask(historicTaskInstance.getId());
                    if(CollectionUtils.isNotEmpty(tasks)){
                        tasks.forEach(userTask -> {
                            activityMap.put(userTask.getId(),historicTaskInstance.getId());
                        });
                    }
                    activityIds.add(historicTaskInstance.getTaskDefinitionKey());
                }

            }
        }
        return activityMap;
    }

    /**
     * 业务补偿
     *
     * @param backTaskDtos
     * @param processDefinitionId
     * @param processInstanceId
     */
    private void doCompensation(List<BackTaskDto> backTaskDtos, String processDefinitionId, String processInstanceId) {
        // Nothing happens for an empty list or a blank definition id; every call uses the first
        // dto's opinion.
        if (CollectionUtils.isNotEmpty(backTaskDtos) && StringUtils.isNotBlank(processDefinitionId)) {
            String opinion = backTaskDtos.get(0).getOpinion();

            for (BackTaskDto backTaskDto : backTaskDtos) {
                compensationService.doCompensation(processDefinitionId, backTaskDto.getActivityId(), processInstanceId, backTaskDto.getTaskId(), opinion);
            }
        }
    }

    /**
     * 工作流引擎任务退回
     *
     * @param taskInfo
     * @return
     * @throws Exception
     */
    private boolean engineBack(List<BackTaskDto> backTaskDtos, TaskInfo taskInfo) throws Exception {

        // The flow element in the BACK position decides the strategy; its node type selects one of
        // three movement paths.
        FlowElement backElement = processNodeManager.getActivityFlowElement(taskInfo.getProcessDefinitionId(), taskInfo.getTaskDefinitionKey(), PositionType.BACK,
                taskInfo.getProcessInstanceId());
        TaskNodeType taskNodeType = BaseUtils.getNodeType(backElement);
        String processInstanceId = taskInfo.getProcessInstanceId();
        Set taskDefKeySets = new HashSet<>();
        taskDefKeySets.add(taskInfo.getTaskDefinitionKey());

        // Parallel join: a task inside a parallel branch merges all branches into the first
        // target; otherwise the execution fans out to all selected targets.
        if (TaskNodeType.PARALLEL_GATEWAY.equals(taskNodeType)) {
            // 表示正处于并行审批的合签环节
            boolean isParallelBranch = taskManager.isParallelBranch(taskInfo);
            if (isParallelBranch) {
                // The running keys are captured before parallelBackToSingle moves the executions,
                // so the branches being closed are the ones marked BACK.
                taskDefKeySets = getAllRuTaskSet(processInstanceId);
                parallelBackToSingle(backTaskDtos.get(0), taskInfo);
            } else {
                backParallel(backTaskDtos, taskInfo, backElement);
            }
        } else {
            // Serial case: only the first dto is used.
            backSingle(backTaskDtos.get(0), taskInfo);
        }
        updateStatisticsTask(taskDefKeySets, taskInfo.getProcessInstanceId(), BackStatus.BACK.getValue());
        return true;
    }

    /**
     * Returns the distinct task definition keys of all tasks now running in the instance; raw Set
     * of strings.
     */
    private Set getAllRuTaskSet(String processInstanceId) {
        // 运行中任务的节点key
        List<TaskEntityImpl> taskEntityList = taskManager.processRunningTasks(processInstanceId);
        Set taskDefKeySets = new HashSet<>();
        for (TaskEntityImpl taskEntity : taskEntityList) {
            taskDefKeySets.add(taskEntity.getTaskDefinitionKey());
        }
        return taskDefKeySets;
    }

    /**
     * 并行分支退回到单个节点
     *
     * @param backTaskDto
     * @param taskInfo
     */
    private void parallelBackToSingle(BackTaskDto backTaskDto, TaskInfo taskInfo) {
        String processInstanceId = taskInfo.getProcessInstanceId();
        // The target's latest finished instance is read before the move; it gets the opinion as
        // its delete reason, and its assignee goes to the new task.
        List<HistoricTaskInstance> hisTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).finished()
                .taskDefinitionKey(backTaskDto.getActivityId()).orderByHistoricTaskInstanceEndTime().desc().list();
        List<Execution> executionList = taskManager.getParallelBranchExecutionList(taskInfo);

        List<String> executionIdList = executionList.stream().map(execution -> execution.getId()).collect(Collectors.toList());
        ChangeActivityStateBuilder changeActivityStateBuilder = runtimeService.createChangeActivityStateBuilder();
        // Every execution of the parallel branch set is merged into the single target activity.
        changeActivityStateBuilder.processInstanceId(processInstanceId).moveExecutionsToSingleActivityId(executionIdList, backTaskDto.getActivityId())
                .changeState();

        HiTaskInstBean hiTaskInst = hiTaskInstDao.selectByPrimaryKey(hisTaskList.get(0).getId());
        hiTaskInst.setDeleteReason(backTaskDto.getOpinion());
        hiTaskInstDao.updateByPrimaryKeySelective(hiTaskInst);
        addStatisticsTask(backTaskDto.getActivityId(), processInstanceId, hisTaskList.get(0), BackStatus.BE_BACKED.getValue());
    }

    /**
     * 判断是否允许退回（面向任务）
     *
     * @param taskId
     * @return
     * @throws Exception
     */
    @Override
    public BaseResult isAllowBack(String taskId, boolean mandatory) throws Exception {
        // Checks run in order and the first failure is returned, not thrown: the predecessor is
        // the start event, the node's IS_BACK property is "false", and then any running task in
        // the instance is suspended.
        boolean isStart = isBackStartEvent(taskId);
        if (isStart) {
            return new BaseResult(BaseResultCode.FAILURE.intValue(), "开始节点不允许退回");
        }
        TaskInfo taskInfo = taskManager.getTaskInfo(taskId, false);
        // mandatory true skips only the model's IS_BACK setting; the start-event and suspension
        // checks still apply.
        if (!mandatory) {
            List<FormProperty> properties = processNodeManager.listFromPropertyActIdAndProDefId(taskInfo.getProcessDefinitionId(),
                    taskInfo.getTaskDefinitionKey());

            if (CollectionUtils.isNotEmpty(properties)) {
                for (FormProperty formProperty : properties) {
                    if (CustomActivityProperty.IS_BACK.getValue().equalsIgnoreCase(formProperty.getId())) {
                        // 跟模型里面的变量一样 true false
                        if (formProperty.getVariable() != null && ("false".equalsIgnoreCase(formProperty.getVariable().toString()))) {
                            return new BaseResult(BaseResultCode.FAILURE.intValue(), "该节设定不允许退回");
                        }
                    }
                }
            }
        }

        String processInstanceId = taskInfo.getProcessInstanceId();

        FlowElement backElement = processNodeManager.getActivityFlowElement(taskInfo.getProcessDefinitionId(), taskInfo.getTaskDefinitionKey(), PositionType.BACK,
                processInstanceId);
        BaseUtils.getNodeType(backElement);

        // Uses the running tasks of the whole instance, not only this task.
        Boolean suspendOrLocked = checkSuspendByProcessInsId(processInstanceId);
        if (suspendOrLocked) {
            return new BaseResult(BaseResultCode.FAILURE.intValue(), "任务已挂起，不允许退回");
        }
        return new BaseResult(BaseResultCode.SECUCCESS.intValue(), "");
    }

    /**
     * 下一节点意见不允许退回 、暂停状态不允许退回
     * 是否可取回 （面向历史任务）
     *
     * @param taskId
     * @return
     * @throws Exception
     */
    @Override
    public BaseResult isAllowFetchBack(String taskId) throws Exception {
        // Checks a completed task before fetching it back, in this order: how it ended, whether it
        // is already back, whether the next node is locked, whether the process ended, the next
        // nodes' IS_BACK setting, whether a next node finished, and suspension.
        HistoricTaskInstance historicTaskInstance = taskManager.findHistoricTaskByTaskId(taskId);

        // A non-blank delete reason other than "SingleInstance-jump" means the task was closed by
        // a back, and such tasks cannot be fetched.
        if (StringUtils.isNotBlank(historicTaskInstance.getDeleteReason())
                && !"SingleInstance-jump".equals(historicTaskInstance.getDeleteReason())) {
            return new BaseResult(BaseResultCode.FAILURE.intValue(), "退回任务，不允许取回");
        }
        String processInstanceId = historicTaskInstance.getProcessInstanceId();

        // 判断是否有任务,如果有任务表示已经取回了
        List<TaskEntityImpl> currentTaskEntityList = taskManager.listRunTaskByProcessInsIdAndActId(processInstanceId, historicTaskInstance.getTaskDefinitionKey());
        // A running task at the same activity means the fetch already happened.
        if (CollectionUtils.isNotEmpty(currentTaskEntityList)) {
            return new BaseResult(BaseResultCode.FAILURE.intValue(), "任务已取回，请检查任务情况");
        }

        List<TaskEntityImpl> runTasks = taskManager.processRunningTasks(processInstanceId);
        if (CollectionUtils.isNotEmpty(runTasks)) {
            for (TaskEntityImpl entity : runTasks) {
                // A running task in the LOCKED suspension state means the next handler has started
                // on it.
                if (entity.getSuspensionState() == TaskStatus.LOCKED.getValue()) {
                    return new BaseResult(BaseResultCode.FAILURE.intValue(), "下个节点已开始办理");
                }
            }
        }

        // 流程已办结则不允许取回
        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInstanceId);
        if (historicProcessInstance.getEndTime() != null) {
            return new BaseResult(BaseResultCode.FAILURE.intValue(), "流程已办结，不允许取回");
        }
        // The next nodes' model may forbid retrieval with IS_BACK set to "false", even though the
        // property name speaks of return.
        List<UserTask> userTaskList = processNodeManager.getNextUserTask(taskId);
        for (UserTask userTask : userTaskList) {
            List<FormProperty> properties = userTask.getFormProperties();
            if (CollectionUtils.isNotEmpty(properties)) {
                for (FormProperty formProperty : properties) {
                    if (CustomActivityProperty.IS_BACK.getValue().equalsIgnoreCase(formProperty.getId())) {
                        // 跟模型里面的变量一样 true false
                        if (formProperty.getVariable() != null && ("false".equalsIgnoreCase(formProperty.getVariable().toString()))) {
                            return new BaseResult(BaseResultCode.FAILURE.intValue(), "该节点设定不允许取回");
                        }
                    }
                }
            }
        }

        boolean isCompleted = isCompleted(userTaskList, processInstanceId);
        if (isCompleted) {
            return new BaseResult(BaseResultCode.FAILURE.intValue(), "任务已办理，不允许取回");
        }

        Boolean suspendOrLocked = checkSuspendByProcessInsId(processInstanceId);
        if (suspendOrLocked) {
            return new BaseResult(BaseResultCode.FAILURE.intValue(), "任务已挂，不允许取回");
        }
        return new BaseResult(BaseResultCode.SECUCCESS.intValue(), "");
    }

    /**
     * Returns true at the first running task in the SUSPEND state; no running tasks gives false.
     */
    private Boolean checkSuspendByProcessInsId(String processInstanceId) {
        List<TaskEntityImpl> taskEntityList = taskManager.processRunningTasks(processInstanceId);
        if (CollectionUtils.isNotEmpty(taskEntityList)) {
            for (TaskEntityImpl taskEntity : taskEntityList) {
                if (taskEntity.getSuspensionState() == TaskStatus.SUSPEND.getValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 任务取回
     *
     * @param taskId
     * @return
     * @throws Exception
     */
    @Override
    public boolean fetchBack(String taskId) throws Exception {
        // Holds the id of the task the fetch pulls from, or a comma-joined list of ids for a
        // parallel pull; it is passed to compensation.
        String forwardTaskId = "";
        BaseResult isAllowFetchBack = isAllowFetchBack(taskId);
        if (BaseResultCode.SECUCCESS.intValue() != isAllowFetchBack.getCode()) {
            throw new FetchBackException(isAllowFetchBack.getMsg());
        }
        HistoricTaskInstance historicTaskInstance = taskManager.findHistoricTaskByTaskId(taskId);
        if (historicTaskInstance == null) {
            throw new NotFountException("historicTaskInstance不存在");
        }
        String taskDefinitionKey = historicTaskInstance.getTaskDefinitionKey();
        String processDefinitionId = historicTaskInstance.getProcessDefinitionId();
        String processInstanceId = historicTaskInstance.getProcessInstanceId();
        List<TaskEntityImpl> taskEntities = taskManager.processRunningTasks(processInstanceId);
        if (CollectionUtils.isEmpty(taskEntities)) {
            throw new NotFountException("taskEntities不存在");
        }
        UserTask currentUserTask = processNodeManager.findUserTask(processDefinitionId, taskDefinitionKey);
        if (currentUserTask == null) {
            throw new NotFountException("currentUserTask不存在");
        }
        List<ProduceMsgDto> msgDtos = Lists.newArrayList();

        List<TaskEntityImpl> runTasks = taskManager.processRunningTasks(historicTaskInstance.getProcessInstanceId());
        // Identity links of every running task are dropped before the move, so the tasks being
        // replaced keep no candidates.
        if (CollectionUtils.isNotEmpty(runTasks)) {
            runTasks.forEach(ts -> {
                taskManager.deleteTaskIdentityLinks(ts.getId());
            });
        }
        List<UserTask> forwardUserTaskList = processNodeManager.getForwardUserTasks(currentUserTask, processInstanceId);
        FlowElement flowElement = processNodeManager.getActivityFlowElement(processDefinitionId, taskDefinitionKey, PositionType.FORWARD, processInstanceId);
        // Exactly one forward node: taskEntities is narrowed to that node's running tasks, and the
        // predecessors of that node decide between a single move and a parallel one.
        if (CollectionUtils.isNotEmpty(forwardUserTaskList) && forwardUserTaskList.size() == 1) {
            // 单操作点、取回到并行操作点
            taskEntities = taskManager.listRunTaskByProcessInsIdAndActId(processInstanceId, forwardUserTaskList.get(0).getId());
            List<UserTask> backUserTaskList = processNodeManager.getBackUserTasks(forwardUserTaskList.get(0), processInstanceId);
            // The forward node has a single predecessor, so the forward task's execution moves
            // straight back to the fetched activity.
            if (CollectionUtils.isNotEmpty(backUserTaskList) && backUserTaskList.size() == 1) {
                // 单操作点回并行、单
                if (CollectionUtils.isEmpty(taskEntities)) {
                    throw new NotFountException("taskEntities不存在");
                }
                fetchBackSingle(taskDefinitionKey, taskEntities.get(0), historicTaskInstance);

            } else {
                // 并行->并行
                if (CollectionUtils.isEmpty(taskEntities)) {
                    fetchBackToParallelSingle(historicTaskInstance, flowElement.getId());
                } else {
                    fetchBackToParallel(historicTaskInstance, taskEntities.get(0), backUserTaskList, flowElement);
                }

            }
            if (CollectionUtils.isNotEmpty(taskEntities)) {
                msgDtos.add(ProduceMsgDtoBuilder.build(taskEntities.get(0), historicTaskInstance.getAssignee()));
                forwardTaskId = taskEntities.get(0).getId();
            }
        } else if (flowElement instanceof ParallelGateway) {
            // 多操作点取回
            fetchBackFromParallel(taskDefinitionKey, taskEntities, historicTaskInstance);
            msgDtos.addAll(ProduceMsgDtoBuilder.buildList(taskEntities, historicTaskInstance.getAssignee()));
            forwardTaskId = getforwordTaskIds(taskEntities);
        } else {
            // 普通取回
            fetchBackSingle(taskDefinitionKey, taskEntities.get(0), historicTaskInstance);
            msgDtos.add(ProduceMsgDtoBuilder.build(taskEntities.get(0), historicTaskInstance.getAssignee()));
            forwardTaskId = taskEntities.get(0).getId();
        }
        // 统计表
        Set taskDefKeySets = taskEntities.stream().map(taskEntity -> taskEntity.getTaskDefinitionKey()).collect(Collectors.toSet());
        compensationService.doCompensation(processDefinitionId, taskDefinitionKey, processInstanceId, forwardTaskId, null);

        // The statistics mark those tasks BE_FETCH, while addStatisticsTask marks the restored
        // task FETCH.
        updateStatisticsTask(taskDefKeySets, processInstanceId, BackStatus.BE_FETCH.getValue());

        messageOptService.fetchBackMsg(msgDtos, historicTaskInstance);
        return true;
    }

    /**
     * 批量取回
     *
     * @param taskIdList
     * @return
     */
    @Override
    public List<ProcessOptResultDto> batchFetchBack(List<String> taskIdList) {
        // Each id gets one pool job; results are read in submission order. fetchBackForOne
        // converts its own failures into FAILURE dtos, so only an exception from get is logged,
        // and that item is left out.
        if (CollectionUtils.isEmpty(taskIdList)) {
            throw new FetchBackException("taskIdList为空");
        }
        List<ProcessOptResultDto> dtos = Lists.newArrayList();
        List<Future<ProcessOptResultDto>> futures = Lists.newArrayList();

        for (String taskId : taskIdList) {
            Future<ProcessOptResultDto> callRes = collectThreadPool.submit(new Callable<ProcessOptResultDto>() {
                @Override
                public ProcessOptResultDto call() throws Exception {
                    return fetchBackForOne(taskId);
                }
            });
            futures.add(callRes);
        }
        for (Future<ProcessOptResultDto> call : futures) {
            try {
                // Waits until the job reports done before reading its result.
                while (!call.isDone()) {
                    // 等待完成
                }
                ProcessOptResultDto res = call.get();
                dtos.add(res);
            } catch (Exception e) {
                logger.warn("fetchBackForOne", e);
            }
        }
        return dtos;
    }

    /**
     * 批量退回
     *
     * @param taskIds
     * @param opinion
     * @return
     */
    @Override
    public List<ProcessOptResultDto> batchBack(List<String> taskIds, String opinion) {
        // Same fan-out as batchFetchBack, running backForOne for each id with the shared opinion;
        // an empty list raises FetchBackException.
        if (CollectionUtils.isEmpty(taskIds)) {
            throw new FetchBackException("taskIds为空");
        }
        List<ProcessOptResultDto> dtos = Lists.newArrayList();
        List<Future<ProcessOptResultDto>> futures = Lists.newArrayList();

        for (String taskId : taskIds) {
            Future<ProcessOptResultDto> callRes = collectThreadPool.submit(new Callable<ProcessOptResultDto>() {
                @Override
                public ProcessOptResultDto call() throws Exception {
                    return backForOne(taskId, opinion);
                }
            });
            futures.add(callRes);
        }
        for (Future<ProcessOptResultDto> call : futures) {
            try {
                while (!call.isDone()) {
                    // 等待完成
                }
                ProcessOptResultDto res = call.get();
                dtos.add(res);
            } catch (Exception e) {
                logger.warn("fetchBackForOne", e);
            }
        }
        return dtos;
    }

    /**
     * 任务退回
     * @param taskId
     * @param opinion
     * @return
     */
    private ProcessOptResultDto backForOne(String taskId, String opinion) {
        // The result carries the process and task names before any check, so even a failed item
        // reports them. The targets come from getBeforeUserTask, with the serial case narrowed to
        // the latest predecessor. Each target receives this task id and the opinion, then back
        // runs through the proxy with mandatory false. Any exception becomes a FAILURE code with
        // BaseUtils' message.
        ProcessOptResultDto res = new ProcessOptResultDto();
        res.setTaskId(taskId);
        try {
            TaskInfo taskInfo = taskManager.getTaskInfo(taskId,true);
            ProcessDefinition definition = processManager.findByDefinitionId(taskInfo.getProcessDefinitionId());
            res.setProcessInsId(taskInfo.getProcessInstanceId())
                    .setProcessDefName(definition.getName())
                    .setTaskName(taskInfo.getName());
            BaseResult allowBack = isAllowBack(taskId, false);
            if (BaseResultCode.SECUCCESS.intValue() != allowBack.getCode()) {
                throw new BackException("不允许退回");
            }
            List<BackTaskDto> backTaskDtos = getBeforeUserTask(taskId);
            if(CollectionUtils.isNotEmpty(backTaskDtos)){
                for(BackTaskDto backTaskDto : backTaskDtos){
                    backTaskDto.setTaskId(taskId);
                    backTaskDto.setOpinion(opinion);
                }
            }else{
                // No predecessor found: the item fails instead of calling back with an empty list.
                throw new BackException("为获取到上个节点");
            }
            // Calling through taskBackService, not this, lets Spring start the transaction on the
            // worker thread for this single task.
            taskBackService.back(backTaskDtos,false);
            res.setCode(BaseResultCode.SECUCCESS.intValue());
        } catch (Exception e) {
            logger.warn("backForOne", e);
            res.setCode(BaseResultCode.FAILURE.intValue());
            res.setMessage(BaseUtils.getErrorMsg(e));
        }
        return res;
    }

    /**
     * 任务取回
     * @param taskId
     * @return
     */
    private ProcessOptResultDto fetchBackForOne(String taskId){
        // Mirrors backForOne for fetch back; the proxy call gives each task its own transaction,
        // and errors become a FAILURE result.
        ProcessOptResultDto res = new ProcessOptResultDto();
        res.setTaskId(taskId);
        try {
            TaskInfo taskInfo = taskManager.getTaskInfo(taskId,true);
            ProcessDefinition definition = processManager.findByDefinitionId(taskInfo.getProcessDefinitionId());
            res.setProcessInsId(taskInfo.getProcessInstanceId())
                    .setProcessDefName(definition.getName())
                    .setTaskName(taskInfo.getName());
            taskBackService.fetchBack(taskId);
            res.setCode(BaseResultCode.SECUCCESS.intValue());
        } catch (Exception e) {
            logger.warn("fetchBackForOne", e);
            res.setCode(BaseResultCode.FAILURE.intValue());
            res.setMessage(BaseUtils.getErrorMsg(e));
        }
        return res;
    }

    /**
     * Joins task ids with commas and drops the trailing comma: [t1, t2] becomes "t1,t2"; an empty
     * list gives "".
     */
    private String getforwordTaskIds(List<TaskEntityImpl> taskEntities) {
        StringBuilder builder = new StringBuilder();
        for (TaskEntityImpl entity : taskEntities) {
            builder.append(entity.getId()).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();

    }

    /**
     * Finds the execution currently at activityId, the forward flow element, and moves it back to
     * the fetched task's activity; NotFountException is raised if none is there.
     */
    private void fetchBackToParallelSingle(HistoricTaskInstance historicTaskInstance, String activityId) {
        ChangeActivityStateBuilder changeActivityStateBuilder = runtimeService.createChangeActivityStateBuilder();
        String taskDefinitionKey = historicTaskInstance.getTaskDefinitionKey();
        String processInstanceId = historicTaskInstance.getProcessInstanceId();

        List<Execution> executionList = runtimeService.createExecutionQuery().processInstanceId(processInstanceId).list();

        String executionId = getFetchTaskExecutionId(executionList, activityId);

        if (StringUtils.isBlank(executionId)) {
            throw new NotFountException("未找到当前Execution");
        }

        changeActivityStateBuilder.processInstanceId(processInstanceId).moveExecutionToActivityId(executionId, taskDefinitionKey).changeState();

        addStatisticsTask(taskDefinitionKey, processInstanceId, historicTaskInstance, BackStatus.FETCH.getValue());
    }

    /**
     * Returns the first execution whose current activity id equals the key, or null for no match
     * or an empty list.
     */
    private String getFetchTaskExecutionId(List<Execution> executionList, String taskDefinitionKey) {
        if (CollectionUtils.isNotEmpty(executionList)) {
            for (Execution execution : executionList) {
                if (StringUtils.equals(execution.getActivityId(), taskDefinitionKey)) {
                    return execution.getId();
                }
            }
        }

        return null;
    }

    /**
     * 回填到并行任务,但有可能部分任务已办结，部份未办结（这里没考虑合签模式）
     *
     * @param historicTaskInstance
     * @param applyTaskInfo
     */
    private void fetchBackToParallel(HistoricTaskInstance historicTaskInstance, TaskInfo applyTaskInfo, List<UserTask> parallelUserTaskList,
                                     FlowElement parallelElement) {
        // Moves the forward task's execution back to the fetched activity, then asks
        // BackParallelJumpCmd for executions for the parallel nodes equal to that activity.
        ChangeActivityStateBuilder changeActivityStateBuilder = runtimeService.createChangeActivityStateBuilder();
        String taskDefinitionKey = historicTaskInstance.getTaskDefinitionKey();
        String processInstanceId = historicTaskInstance.getProcessInstanceId();
        // 回退
        changeActivityStateBuilder.processInstanceId(processInstanceId).moveExecutionToActivityId(applyTaskInfo.getExecutionId(), taskDefinitionKey)
                .changeState();


        // 并行所有任务节点
        List<String> allParallelActivityIdsList = parallelUserTaskList.stream().map(userTask -> userTask.getId()).collect(Collectors.toList());

        // 并行节点中与取回节点相同的节点
        List<String> activityIdList = allParallelActivityIdsList.stream().filter(activityId -> StringUtils.equals(activityId, taskDefinitionKey))
                .collect(Collectors.toList());
        // 向数据库增加execution数据
        insertParallelExecution(activityIdList, applyTaskInfo, parallelElement);

        addStatisticsTask(taskDefinitionKey, processInstanceId, historicTaskInstance, BackStatus.FETCH.getValue());
    }

    /**
     * 是否已经办理完成 (未加入并行，可能需要扩展)
     *
     * @param forwardTaskDtoList
     * @return
     */
    private boolean isCompleted(List<UserTask> forwardTaskDtoList, String processInstanceId) {
        // For each next node, looks at its most recently started history instance. That node
        // counts as done when the instance has an end time and a blank delete reason. Example:
        // ended with reason "" means true; ended with a reason set means it keeps looking.
        if (CollectionUtils.isNotEmpty(forwardTaskDtoList)) {
            for (UserTask forwardTaskDto : forwardTaskDtoList) {
                List<HistoricTaskInstance> historicTaskInstanceList = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId)
                        .taskDefinitionKey(forwardTaskDto.getId()).orderByHistoricTaskInstanceStartTime().desc().list();
                // 指开始，即表明已经开始办理
                // 现有规则 ： 叛回来或者正常办理完的 deleteReason都是空，而终止 直接new multi的会有值
                if (CollectionUtils.isNotEmpty(historicTaskInstanceList) && historicTaskInstanceList.get(0).getEndTime() != null
                        && StringUtils.isBlank(historicTaskInstanceList.get(0).getDeleteReason())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是合签 -- 判断是否所以任务节点都存在
     *
     * @param allParallelUserTaskList
     * @param processInstanceId
     * @return
     */
    private boolean isAllRunTask(List<UserTask> allParallelUserTaskList, String processInstanceId) {
        // Returns false as soon as one node has no running task in the instance; an empty or null
        // list gives true.
        if (CollectionUtils.isNotEmpty(allParallelUserTaskList)) {
            for (UserTask userTask : allParallelUserTaskList) {
                String activityId = userTask.getId();
                List<Task> taskList = taskService.createTaskQuery().processInstanceId(processInstanceId).taskDefinitionKey(activityId).list();
                if (CollectionUtils.isEmpty(taskList)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 合签模式下退回到多个环节
     * <p>
     * 用例: 一主多次情形
     * 从C线中退回到B
     * 退回需要产生一个A
     * 1)如果退回的多个环节也是一样的合签模式,则直接退回能直接到达的单操作点
     * 2)如果不全是合签模式则只保留单操作点先跳转,最后统一跳转到不是单操作点的分支,并生成自身任务(若无A线也能产生)
     *
     * @param backTaskDtos
     * @param taskInfo
     * @param parallelElement
     * @throws Exception
     */
    private void backParallel(List<BackTaskDto> backTaskDtos, TaskInfo taskInfo, FlowElement parallelElement) throws Exception {

        // All predecessors of the current task; when the selection covers fewer, the rest are
        // restored after the move.
        List<BackTaskDto> allBackTaskDtoList = getBeforeUserTask(taskInfo.getId());

        String processInstanceId = taskInfo.getProcessInstanceId();

        String executionId = taskInfo.getExecutionId();

        List<String> targetActivityIds = new ArrayList<>();

        List<HistoricTaskInstance> hisTaskList = new ArrayList<>();

        // hisTaskList is reused; each selected target's latest finished history gets the first
        // dto's opinion as its delete reason.
        for (BackTaskDto backTaskDto : backTaskDtos) {

            targetActivityIds.add(backTaskDto.getActivityId());

            hisTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).finished().taskDefinitionKey(backTaskDto.getActivityId())
                    .orderByHistoricTaskInstanceEndTime().desc().list();

            HiTaskInstBean hiTaskInst = hiTaskInstDao.selectByPrimaryKey(hisTaskList.get(0).getId());
            hiTaskInst.setDeleteReason(backTaskDtos.get(0).getOpinion());
            hiTaskInstDao.updateByPrimaryKeySelective(hiTaskInst);
        }

        ChangeActivityStateBuilder changeActivityStateBuilder = runtimeService.createChangeActivityStateBuilder();

        // One execution fans out to every selected target at once.
        changeActivityStateBuilder.processInstanceId(processInstanceId).moveSingleExecutionToActivityIds(executionId, targetActivityIds).changeState();

        // 剩余的任务需要返回
        if (allBackTaskDtoList.size() != backTaskDtos.size()) {
            List<String> allBackActivityIdsList = allBackTaskDtoList.stream().map(backTaskDto1 -> backTaskDto1.getActivityId()).collect(Collectors.toList());

            // 获取需要新增的节点,已退回的节点需要排除
            List<String> backTaskActivityIdsList = backTaskDtos.stream().map(backTaskDto1 -> backTaskDto1.getActivityId()).collect(Collectors.toList());

            List<String> activityIdList = allBackActivityIdsList.stream().filter(activityId -> !backTaskActivityIdsList.contains(activityId))
                    .collect(Collectors.toList());
            insertParallelExecution(activityIdList, taskInfo, parallelElement);
        }
        // 更新statistics_task
        for (BackTaskDto backTaskDto : backTaskDtos) {
            hisTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).finished().taskDefinitionKey(backTaskDto.getActivityId())
                    .orderByHistoricTaskInstanceEndTime().desc().list();
            addStatisticsTask(backTaskDto.getActivityId(), processInstanceId, hisTaskList.get(0), BackStatus.BE_BACKED.getValue());
        }
    }

    /**
     * 并行任务往execution里面新增
     *
     * @param activityIdList
     * @param taskInfo
     * @param parallelElement
     */
    private void insertParallelExecution(List<String> activityIdList, TaskInfo taskInfo, FlowElement parallelElement) {
        // Runs the custom command inside the engine's command context through
        // ManagementService.executeCommand, giving it the execution DAO and the parallel element.
        managementService.executeCommand(new BackParallelJumpCmd(activityIdList, taskInfo, ruExecutionDao, parallelElement));
    }

    /**
     * 单环节退回
     *
     * @param backTaskDto
     * @param taskInfo
     */
    private void backSingle(BackTaskDto backTaskDto, TaskInfo taskInfo) {
        // The back target's dto is copied into a ForwardTaskDto so the assignment can be stored
        // for the target activity.
        ForwardTaskDto convertBackTaskDto = convertBackTaskDto2ForwardTaskDto(backTaskDto);
        String[] tempList = convertBackTaskDto.getSelectUserNames().split(",");
        if (tempList.length > 0) {
            // The same dto object is changed and stored once per comma-separated user, each time
            // with APPOINT type and the process instance and target activity as the key.
            for (String userCode : tempList) {
                convertBackTaskDto.setAssigner(userCode);
                convertBackTaskDto.setTaskType(TaskAppointType.APPOINT.intValue());
                completeRedisHandler.store(taskInfo.getProcessInstanceId(), convertBackTaskDto.getActivityId(), convertBackTaskDto);
            }
            String processInstanceId = taskInfo.getProcessInstanceId();
            String executionId = taskInfo.getExecutionId();
            // The target's latest finished instance is read before the move, because the move
            // creates a new one.
            List<HistoricTaskInstance> hisTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).finished().taskDefinitionKey(backTaskDto.getActivityId())
                    .orderByHistoricTaskInstanceEndTime().desc().list();
            ChangeActivityStateBuilder changeActivityStateBuilder = runtimeService.createChangeActivityStateBuilder();
            changeActivityStateBuilder.processInstanceId(processInstanceId).moveExecutionToActivityId(executionId, backTaskDto.getActivityId()).changeState();
            // The appointment rows of the task just left are removed after the move, and the old
            // target history gets the opinion as its delete reason.
            ruTaskAppointService.deleteByProcessInsIdAndTaskId(taskInfo.getProcessInstanceId(), taskInfo.getId());
            HiTaskInstBean hiTaskInst = hiTaskInstDao.selectByPrimaryKey(hisTaskList.get(0).getId());
            hiTaskInst.setDeleteReason(backTaskDto.getOpinion());
            hiTaskInstDao.updateByPrimaryKeySelective(hiTaskInst);
        } else {
            throw new NotFountException("退回任务的退回办理人员不可以为空！");
        }

    }

    /**
     * 取回单环节（已经包括单操作点、并行操作点->单操作点）
     *
     * @param applyTaskInfo
     */
    private void fetchBackSingle(String activityId, TaskInfo applyTaskInfo, HistoricTaskInstance historicTaskInstance) {
        // Moves the execution of the running forward task back to activityId and records the
        // restored task as FETCH.
        String taskId = applyTaskInfo.getId();
        String processInstanceId = applyTaskInfo.getProcessInstanceId();
        String executionId = applyTaskInfo.getExecutionId();
        // An id containing "-copy" after its first character is a copied node. Every "-copy" is
        // removed ("audit-copy" becomes "audit"), links of all running tasks are deleted, and
        // ArbitraryJumpCmd jumps the task to the base id.
        if (activityId.indexOf("-copy") > 0) {
            // 活动节点属于复制任务
            activityId = activityId.replaceAll("-copy", "");
            // 删除原任务处理人的关系
            List<TaskEntityImpl> taskEntityList = taskManager.processRunningTasks(processInstanceId);
            ruIdentitylinkService.deleteRuIdentitylinkById(taskEntityList);
            managementService.executeCommand(new ArbitraryJumpCmd(taskId, activityId));
        } else {
            ChangeActivityStateBuilder changeActivityStateBuilder = runtimeService.createChangeActivityStateBuilder();
            changeActivityStateBuilder.processInstanceId(processInstanceId).moveExecutionToActivityId(executionId, activityId).changeState();
        }

        addStatisticsTask(activityId, processInstanceId, historicTaskInstance, BackStatus.FETCH.getValue());
    }

    /**
     * 并行（合签或一主多次）取回单个操作点真个环节的任务不能同时取回 如需取回单点，可采用多次调用的方式单点取回
     *
     * @param forwardUserTaskId
     * @param taskEntities
     * @param historicTaskInstance
     */
    private void fetchBackFromParallel(String forwardUserTaskId, List<TaskEntityImpl> taskEntities, HistoricTaskInstance historicTaskInstance) {

        // Merges the executions of all given running tasks into the fetched activity and records
        // the new task as FETCH.
        String processInstanceId = historicTaskInstance.getProcessInstanceId();
        List<String> executionIdList = taskEntities.stream().map(taskEntitie -> taskEntitie.getExecutionId()).collect(Collectors.toList());
        ChangeActivityStateBuilder changeActivityStateBuilder = runtimeService.createChangeActivityStateBuilder();
        changeActivityStateBuilder.processInstanceId(processInstanceId).moveExecutionsToSingleActivityId(executionIdList, forwardUserTaskId).changeState();
        addStatisticsTask(forwardUserTaskId, processInstanceId, historicTaskInstance, BackStatus.FETCH.getValue());
    }

    /**
     * Prepares the tasks now running at activityId as the continuation of historicTaskInstance.
     * Each gets that instance's assignee and priority plus the process category, and is saved. The
     * tasks are then written to statistics with APPOINT mode and the old row's role ids, and the
     * back status is set on each when it is non-null. With no running tasks nothing is written.
     */
    private void addStatisticsTask(String activityId, String processInstanceId, HistoricTaskInstance historicTaskInstance, Integer backStatus) {

        String category = processManager.getCategory(processInstanceId);
        List<TaskEntityImpl> tasks = taskManager.listRunTaskByProcessInsIdAndActId(processInstanceId, activityId);

        StatisticsTask statisticsTask = statisticsTaskManager.selectByTaskId(historicTaskInstance.getId());
        Set<String> roles = null;
        if (statisticsTask != null) {
            // Role ids are stored comma-separated: "r1,r2" becomes {r1, r2}; with no statistics
            // row, roles stays null.
            roles = org.springframework.util.StringUtils.commaDelimitedListToSet(statisticsTask.getTaskAssRoleId());
        }
        if (roles == null) {
            logger.debug("addStatisticsTask can not find roles from task:{}", historicTaskInstance.getId());
        }
        if (CollectionUtils.isNotEmpty(tasks)) {
            for (TaskEntityImpl task : tasks) {

                task.setAssignee(historicTaskInstance.getAssignee());
                task.setPriority(historicTaskInstance.getPriority());
                task.setCategory(category);
                taskManager.svaTask(task);
            }
            statisticsTaskService.addStatisticsTask(null, tasks, CompleteMode.APPOINT, roles, backStatus);
            for (TaskEntityImpl task : tasks) {
                if (backStatus != null) {
                    statisticsTaskService.updateBackStatusById(task.getId(), backStatus);
                }
            }
        }
    }

    /**
     * For each task key, takes the first entry of findFinishHistoricTaskListByKey and sets its
     * back status when one is given. All collected entries are then passed to
     * updateStatisticsTask, even an empty list.
     */
    private void updateStatisticsTask(Set taskDefKeySets, String processInstanceId, Integer backStatus) {
        List<HistoricTaskInstance> allHisTaskList = new ArrayList<>();
        for (Object taskDefKeySet : taskDefKeySets) {
            List<HistoricTaskInstance> hisTaskList = taskManager.findFinishHistoricTaskListByKey(processInstanceId, taskDefKeySet.toString());
            if (CollectionUtils.isNotEmpty(hisTaskList)) {
                allHisTaskList.add(hisTaskList.get(0));
            }
        }
        
        if (backStatus != null && CollectionUtils.isNotEmpty(allHisTaskList)) {
            for (HistoricTaskInstance temp : allHisTaskList) {
                statisticsTaskService.updateBackStatusById(temp.getId(), backStatus);
            }
        }

        statisticsTaskService.updateStatisticsTask(allHisTaskList);
    }

    /**
     * Spring BeanUtils copies each property readable on the source and writable on the target by
     * matching name; fields are copied shallowly.
     */
    private ForwardTaskDto convertBackTaskDto2ForwardTaskDto(BackTaskDto backTaskDto) {
        ForwardTaskDto forwardTaskDto = new ForwardTaskDto();
        BeanUtils.copyProperties(backTaskDto, forwardTaskDto);
        return forwardTaskDto;
    }

}
