/*
 * Records workflow operations as audit events and hands them to ZipkinAuditEventRepository. For
 * single task or process operations, the code fills a FlowableLogDto from Flowable task,
 * process-definition or historic-instance lookups, then builds a map of configured extension
 * fields. It then calls save, which adds the current principal, the client address from the
 * injected request, and the extension map before storing the event. saveLogByTaskIds merges
 * several tasks into one event with comma-joined fields. saveBatchLog builds one map per
 * successful result and tags it via newSpanTag rather than add. Every public method except
 * saveLogByTask catches and logs its own exceptions, so audit failures never reach the caller.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.starter.gcas.util.ClientIpUtils;
import cn.syvatec.gtc.starter.gscas.audit.ZipkinAuditEventRepository;
import cn.syvatec.gtc.workflow.domain.common.ProcessOptResultDto;
import cn.syvatec.gtc.workflow.domain.manage.FlowableLogDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsExtendDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;
import cn.syvatec.gtc.workflow.enums.task.FlowableOpType;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.service.FlowableOpLogService;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsExtendService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;
import cn.syvatec.gtc.workflow.property.ProjectProperties;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.task.api.TaskInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

/**
 * Spring singleton; its injected request is the container's proxy, so each call reads the remote
 * host of the request being served on the current thread.
 */
@Service
public class FlowableOpLogServiceImpl implements FlowableOpLogService {
    private static final Logger logger = LoggerFactory.getLogger(FlowableOpLogServiceImpl.class);

    /**
     * Joins per-task values in combine, and is stripped again from both ends in
     * deleteFieldSeperator.
     */
    public static final String FIELD_SEPERATOR = ",";

    /**
     * Receives events through add in save and saveCreateIns, and through newSpanTag in
     * saveBatchLog.
     */
    @Autowired
    private ZipkinAuditEventRepository zipkinAuditEventRepository;

    @Autowired
    private ProcessManager processManager;

    @Autowired
    private TaskManager taskManager;

    @Autowired
    private ProcessInsExtendService processInsExtendService;

    /**
     * Supplies the map keys (not the values) under which process-instance extension fields are
     * logged; a blank configured key drops that field.
     */
    @Autowired
    private ProjectProperties projectProperties;

    @Autowired
    private HttpServletRequest request;

    /**
     * Resolves a username to a UserDto whose alias becomes the logged principal name.
     */
    @Autowired
    private TaskUserService taskUserService;


    /**
     * Builds the event data in a fixed order: bean fields, then remoteAddr, then extentMap.
     * Because putAll overwrites, an extension key equal to a bean field name or to "remoteAddr"
     * replaces that value.
     */
    @Override
    public void save(FlowableLogDto flowableLogDto, String type, Map<String, Object> extentMap) {
        try {
            // Kept when there is no authentication, so the event is still recorded under
            // "unknown".
            String principal = "unknown";
            if (SecurityContextHolder.getContext() != null && SecurityContextHolder.getContext().getAuthentication() != null) {
                principal = SecurityContextHolder.getContext().getAuthentication().getName();
                // If no user matches, the DTO keeps whatever principalName the caller already set.
                UserDto dto = taskUserService.getUserByUsername(principal);
                if (null != dto) {
                    flowableLogDto.setPrincipalName(dto.getAlias());
                }
            }
            Map<String, Object> data = BeanUtil.convertMap(flowableLogDto);
            data.put("remoteAddr", ClientIpUtils.getRemoteHost(request));
            if (extentMap != null && !extentMap.isEmpty()) {
                data.putAll(extentMap);
            }
            AuditEvent auditEvent = new AuditEvent(principal, type, data);
            zipkinAuditEventRepository.add(auditEvent);
        } catch (Exception e) {
            logger.error("save", e);
        }
    }

    /**
     * Uses the user passed in rather than the security context; the event type is always CREATE,
     * and role codes are added only when non-empty.
     */
    @Override
    public void saveCreateIns(UserDto userDto, Collection<String> roleCodes, TaskData taskData) {
        try {
            FlowableLogDto flowableLogDto = new FlowableLogDto();
            flowableLogDto.setProcessInstanceId(taskData.getProcessInstanceId());
            flowableLogDto.setActivityId(taskData.getTaskKey());
            flowableLogDto.setActivityName(taskData.getTaskName());
            flowableLogDto.setTaskId(taskData.getTaskId());
            flowableLogDto.setProcessDefinitionName(taskData.getProcessDefName());
            // A null userDto leaves both the event principal and the principal name unset on the
            // DTO, with the principal as "unknown".
            String principal = "unknown";
            if (null != userDto) {
                flowableLogDto.setPrincipalName(userDto.getAlias());
                principal = userDto.getUsername();
            }
            Map<String, Object> data = BeanUtil.convertMap(flowableLogDto);
            data.put("remoteAddr", ClientIpUtils.getRemoteHost(request));
            if (CollectionUtils.isNotEmpty(roleCodes)) {
                data.put("roleCodes", roleCodes);
            }
            AuditEvent auditEvent = new AuditEvent(principal, FlowableOpType.CREATE.getValue(), data);
            zipkinAuditEventRepository.add(auditEvent);
        } catch (Exception e) {
            logger.error("saveCreateIns", e);
        }
    }

    /**
     * Same as the three-argument form with a null reason.
     */
    @Override
    public void saveLogByInstanceId(String processInstanceId, String type) {
        saveLogByInstanceId(processInstanceId, type, null);
    }

    @Override
    public void saveLogByInstanceId(String processInstanceId, String type, String reason) {
        try {
            FlowableLogDto flowableLogDto = new FlowableLogDto();
            flowableLogDto.setProcessInstanceId(processInstanceId).setReason(reason);
            // Looked up from history, so the definition name is filled only if a historic instance
            // exists; otherwise it is left unset.
            HistoricProcessInstance processInstance = processManager.getHisProcessInstanceByProcessInsId(processInstanceId);
            if (processInstance != null) {
                flowableLogDto.setProcessDefinitionName(processInstance.getProcessDefinitionName());
            }
            Map<String, Object> extentMap = null;
            // Only the first extension record is used; with none, save receives null and adds no
            // extension fields.
            List<ProcessInsExtendDto> extendDtos = processInsExtendService.getProcessInsExtendList(processInstanceId);
            if (CollectionUtils.isNotEmpty(extendDtos)) {
                ProcessInsExtendDto extendDto = extendDtos.get(0);
                extentMap = getExentMap(extendDto);
            }
            save(flowableLogDto, type, extentMap);
        } catch (Exception e) {
            logger.error("saveLogByInstanceId", e);
        }
    }

    /**
     * Pairs each configured property name with the matching extension value, adding an entry only
     * when both are non-blank. Example: a configured projectName key "projName" and an extension
     * projectName "Alpha" give {"projName": "Alpha"}, while a blank text3 on either side adds
     * nothing. If two configured names coincide, the later field wins.
     */
    private Map<String, Object> getExentMap(ProcessInsExtendDto extendDto) {
        Map<String, Object> extentMap = Maps.newHashMap();
        if (StringUtils.isNotBlank(extendDto.getProjectId()) && StringUtils.isNotBlank(projectProperties.getProjectId())) {
            extentMap.put(projectProperties.getProjectId(), extendDto.getProjectId());
        }
        if (StringUtils.isNotBlank(extendDto.getProjectName()) && StringUtils.isNotBlank(projectProperties.getProjectName())) {
            extentMap.put(projectProperties.getProjectName(), extendDto.getProjectName());
        }
        if (StringUtils.isNotBlank(extendDto.getText1()) && StringUtils.isNotBlank(projectProperties.getText1())) {
            extentMap.put(projectProperties.getText1(), extendDto.getText1());
        }
        if (StringUtils.isNotBlank(extendDto.getText2()) && StringUtils.isNotBlank(projectProperties.getText2())) {
            extentMap.put(projectProperties.getText2(), extendDto.getText2());
        }
        if (StringUtils.isNotBlank(extendDto.getText3()) && StringUtils.isNotBlank(projectProperties.getText3())) {
            extentMap.put(projectProperties.getText3(), extendDto.getText3());
        }
        if (StringUtils.isNotBlank(extendDto.getText4()) && StringUtils.isNotBlank(projectProperties.getText4())) {
            extentMap.put(projectProperties.getText4(), extendDto.getText4());
        }
        if (StringUtils.isNotBlank(extendDto.getText5()) && StringUtils.isNotBlank(projectProperties.getText5())) {
            extentMap.put(projectProperties.getText5(), extendDto.getText5());
        }
        if (StringUtils.isNotBlank(extendDto.getText6()) && StringUtils.isNotBlank(projectProperties.getText6())) {
            extentMap.put(projectProperties.getText6(), extendDto.getText6());
        }
        if (StringUtils.isNotBlank(extendDto.getText7()) && StringUtils.isNotBlank(projectProperties.getText7())) {
            extentMap.put(projectProperties.getText7(), extendDto.getText7());
        }
        if (StringUtils.isNotBlank(extendDto.getText8()) && StringUtils.isNotBlank(projectProperties.getText8())) {
            extentMap.put(projectProperties.getText8(), extendDto.getText8());
        }
        if (StringUtils.isNotBlank(extendDto.getText9()) && StringUtils.isNotBlank(projectProperties.getText9())) {
            extentMap.put(projectProperties.getText9(), extendDto.getText9());
        }
        return extentMap;
    }

    /**
     * A task that cannot be found produces no event and no error.
     */
    @Override
    public void saveLogByTaskId(String taskId, String type, String opinion) {
        try {
            TaskInfo info = taskManager.getTaskInfo(taskId, true);
            if (info != null) {
                saveLogByTask(info, type, opinion);
            }
        } catch (Exception e) {
            logger.error("saveLogByTaskId", e);
        }
    }

    /**
     * Produces a single event covering all the given tasks, not one event per task.
     */
    @Override
    public void saveLogByTaskIds(List<String> taskIds, String type) {
        try {
            List<FlowableLogDto> flowableLogDtoList = getFlowableLogDtoListByTaskIds(taskIds);
            // Order matters: combine leaves a leading separator that deleteFieldSeperator then
            // removes.
            FlowableLogDto flowableLogDto = combine(flowableLogDtoList);
            flowableLogDto = deleteFieldSeperator(flowableLogDto);
            save(flowableLogDto, type, null);
        } catch (Exception e) {
            logger.error("saveLogByTaskIds", e);
        }
    }

    /**
     * strip removes every leading and trailing comma. Example: ",t1,t2" becomes "t1,t2". A null
     * argument yields an empty DTO instead of null, so save always gets an object.
     */
    private FlowableLogDto deleteFieldSeperator(FlowableLogDto flowableLogDto) {
        if (flowableLogDto != null) {
            flowableLogDto.setTaskId(StringUtils.strip(flowableLogDto.getTaskId(), FIELD_SEPERATOR));
            flowableLogDto.setProcessDefinitionName(StringUtils.strip(flowableLogDto.getProcessDefinitionName(), FIELD_SEPERATOR));
            flowableLogDto.setActivityName(StringUtils.strip(flowableLogDto.getActivityName(), FIELD_SEPERATOR));
            flowableLogDto.setActivityId(StringUtils.strip(flowableLogDto.getActivityId(), FIELD_SEPERATOR));
            flowableLogDto.setProcessInstanceId(StringUtils.strip(flowableLogDto.getProcessInstanceId(), FIELD_SEPERATOR));
        } else {
            flowableLogDto = new FlowableLogDto();
        }
        return flowableLogDto;
    }

    /**
     * Appends each DTO's fields after a comma, keeping list order. Example: tasks t1 and t2 give
     * taskId ",t1,t2". With an empty list every field stays "". A null field in an element is
     * appended as the text "null", because StringBuffer.append writes it that way.
     */
    private FlowableLogDto combine(List<FlowableLogDto> flowableLogDtoList) {
        // Starting from empty strings matters because new StringBuffer(null) would throw on the
        // first iteration.
        FlowableLogDto flowableLogDto = initEmpty();

        if (CollectionUtils.isNotEmpty(flowableLogDtoList)) {
            for (FlowableLogDto temp : flowableLogDtoList) {
                flowableLogDto.setTaskId(new StringBuffer(flowableLogDto.getTaskId()).append(FIELD_SEPERATOR).append(temp.getTaskId()).toString());
                flowableLogDto.setProcessDefinitionName(new StringBuffer(flowableLogDto.getProcessDefinitionName()).append(FIELD_SEPERATOR).append(temp.getProcessDefinitionName()).toString());
                flowableLogDto.setActivityName(new StringBuffer(flowableLogDto.getActivityName()).append(FIELD_SEPERATOR).append(temp.getActivityName()).toString());
                flowableLogDto.setActivityId(new StringBuffer(flowableLogDto.getActivityId()).append(FIELD_SEPERATOR).append(temp.getActivityId()).toString());
                flowableLogDto.setProcessInstanceId(new StringBuffer(flowableLogDto.getProcessInstanceId()).append(FIELD_SEPERATOR).append(temp.getProcessInstanceId()).toString());
            }
        }

        return flowableLogDto;
    }

    /**
     * Each joined field starts as "", the value that combine and deleteFieldSeperator depend on.
     */
    private FlowableLogDto initEmpty() {
        return new FlowableLogDto().setTaskId("")
                .setProcessDefinitionName("")
                .setActivityName("")
                .setActivityId("")
                .setProcessInstanceId("");
    }

    /**
     * Tasks that cannot be found are skipped, so the result may be shorter than taskIds. A null or
     * empty list gives an empty list.
     */
    private List<FlowableLogDto> getFlowableLogDtoListByTaskIds(List<String> taskIds) {
        List<FlowableLogDto> flowableLogDtoList = Lists.newArrayList();

        if (CollectionUtils.isNotEmpty(taskIds)) {
            for (String taskId : taskIds) {
                // Made once per id, so the number of lookups grows with the size of the batch.
                TaskInfo info = taskManager.getTaskInfo(taskId, true);
                if (info != null) {
                    FlowableLogDto flowableLogDto = initByTaskInfo(info);
                    flowableLogDtoList.add(flowableLogDto);
                }
            }
        }

        return flowableLogDtoList;
    }

    /**
     * Has no try/catch of its own: a failure in the definition or extension lookup propagates to
     * the caller. saveLogByTaskId wraps it, and save still swallows its own errors.
     */
    public void saveLogByTask(TaskInfo taskInfo, String type, String opinion) {
        FlowableLogDto flowableLogDto = initByTaskInfo(taskInfo);
        flowableLogDto.setOpinion(opinion);
        Map<String, Object> extentMap = null;
        // Extension data is looked up by the task's process instance, and only the first record is
        // used, the same as in saveLogByInstanceId.
        List<ProcessInsExtendDto> extendDtos = processInsExtendService.getProcessInsExtendList(taskInfo.getProcessInstanceId());
        if (CollectionUtils.isNotEmpty(extendDtos)) {
            ProcessInsExtendDto extendDto = extendDtos.get(0);
            extentMap = getExentMap(extendDto);
        }
        save(flowableLogDto, type, extentMap);
    }

    /**
     * Writes one event per result whose code equals BaseResultCode.SECUCCESS. Results with a null
     * or other code are skipped, and a null or empty list writes nothing.
     */
    @Override
    public void saveBatchLog(List<ProcessOptResultDto> dtos, String type, String reason, String opinion) {
        try {
            // Both are resolved once for the whole batch from the security context, and stay
            // "unknown" without authentication or a matching user.
            String principal = "unknown";
            String principalName = "unknown";
            if (SecurityContextHolder.getContext() != null && SecurityContextHolder.getContext().getAuthentication() != null) {
                principal = SecurityContextHolder.getContext().getAuthentication().getName();
                UserDto dto = taskUserService.getUserByUsername(principal);
                if (null != dto) {
                    principalName = dto.getAlias();
                }
            }
            if(CollectionUtils.isNotEmpty(dtos)){
                for(ProcessOptResultDto dto:dtos){
                    // Compares int values, so a null code must be excluded first to avoid unboxing
                    // a null.
                    if(dto.getCode()!=null && BaseResultCode.SECUCCESS.intValue()==dto.getCode().intValue()){
                        Map<String, Object> map = Maps.newHashMap();
                        // The map is built by hand rather than through BeanUtil. The instance id
                        // and definition name are always put, even when null, while the task,
                        // reason and opinion entries appear only when non-blank. No remoteAddr is
                        // added here.
                        map.put("processInstanceId", dto.getProcessInsId());
                        map.put("processDefinitionName", dto.getProcessDefName());
                        map.put("principal", principal);
                        map.put("principalName", principalName);

                        if(StringUtils.isNotBlank(dto.getTaskName())){
                            map.put("activityName", dto.getTaskName());
                        }

                        if(StringUtils.isNotBlank(dto.getTaskId())){
                            map.put("taskId", dto.getTaskId());
                        }

                        if(StringUtils.isNotBlank(reason)){
                            map.put("reason", reason);
                        }

                        if(StringUtils.isNotBlank(opinion)){
                            map.put("opinion", opinion);
                        }
                        List<ProcessInsExtendDto> extendDtos = processInsExtendService.getProcessInsExtendList(dto.getProcessInsId());
                        if (CollectionUtils.isNotEmpty(extendDtos)) {
                            ProcessInsExtendDto extendDto = extendDtos.get(0);
                            // Extension entries are merged last, so a configured key matching a
                            // fixed name such as "reason" overwrites it.
                            map.putAll(getExentMap(extendDto));
                        }

                        AuditEvent auditEvent = new AuditEvent(principal, type, map);
                        // Passes the event type as the tag argument as well.
                        zipkinAuditEventRepository.newSpanTag(auditEvent, type);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("saveBatchLog", e);
        }
    }

    /**
     * Copies task key, name, id and instance id. The definition name comes from a separate lookup
     * and stays unset when no definition is found. Opinion and reason are left for callers to set.
     */
    private FlowableLogDto initByTaskInfo(TaskInfo taskInfo) {
        FlowableLogDto flowableLogDto = new FlowableLogDto();
        flowableLogDto.setActivityId(taskInfo.getTaskDefinitionKey());
        flowableLogDto.setActivityName(taskInfo.getName());
        ProcessDefinition processDefinition = processManager.findByDefinitionId(taskInfo.getProcessDefinitionId());
        if (processDefinition != null) {
            flowableLogDto.setProcessDefinitionName(processDefinition.getName());
        }
        flowableLogDto.setTaskId(taskInfo.getId());
        flowableLogDto.setProcessInstanceId(taskInfo.getProcessInstanceId());
        return flowableLogDto;
    }
}
