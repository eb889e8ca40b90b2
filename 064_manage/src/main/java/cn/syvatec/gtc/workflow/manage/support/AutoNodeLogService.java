/*
 * Turns the Flowable execution that is currently running into an audit record, and also writes
 * that execution's details to the application log. getAutoServiceLogDto reads the execution's
 * current activity into a DTO, and it uses getFlowElementType to classify the node. saveLog then
 * wraps that DTO in a Spring Boot AuditEvent, tags it with the authenticated user's name and
 * stores it in the Zipkin-backed repository. printLog runs on its own and only writes log lines.
 * The notify callback that ExecutionListener requires has an empty body.
 */
package cn.syvatec.gtc.workflow.manage.support;

import cn.syvatec.gtc.starter.gscas.audit.ZipkinAuditEventRepository;
import cn.syvatec.gtc.workflow.domain.manage.AutoServiceLogDto;
import cn.syvatec.gtc.workflow.enums.task.FlowElementType;
import cn.syvatec.gtc.workflow.manage.service.FlowableOpLogService;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import com.alibaba.fastjson.JSON;

import org.flowable.bpmn.model.BusinessRuleTask;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.HttpServiceTask;
import org.flowable.bpmn.model.ManualTask;
import org.flowable.bpmn.model.ReceiveTask;
import org.flowable.bpmn.model.ScriptTask;
import org.flowable.bpmn.model.ServiceTask;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.delegate.DelegateExecution;
import org.flowable.engine.delegate.ExecutionListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * @description: 日志监听器
 */
@Component("logListener")
public class AutoNodeLogService implements ExecutionListener {

    private static final Logger logger = LoggerFactory.getLogger(HttpCustomService.class);
    public static final String FIELD_SEPERATOR = ",";

    /**
     * Sink for every AuditEvent that saveLog builds; saveLog is the only method here that writes
     * to it.
     */
    @Autowired
    private ZipkinAuditEventRepository zipkinAuditEventRepository;
    @Autowired
    private FlowableOpLogService flowableOpLogService;


    /**
     * Always returns a non-null DTO, but it is filled only when both the execution and its current
     * flow element exist; otherwise every field keeps its default.
     */
    protected AutoServiceLogDto getAutoServiceLogDto(DelegateExecution execution) {
        AutoServiceLogDto autoServiceLogDto = new AutoServiceLogDto();
        if (execution != null && execution.getCurrentFlowElement() != null) {
            autoServiceLogDto.setActivityId(execution.getCurrentActivityId());
            autoServiceLogDto.setActivityName(execution.getCurrentFlowElement().getName());
            // The definition name is set to an empty string and is not looked up from the process
            // definition.
            autoServiceLogDto.setProcessDefinitionName("");
            autoServiceLogDto.setProcessInstanceId(execution.getProcessInstanceId());
            // Gets the node category from getFlowElementType, so a user task or gateway gets an
            // empty service type.
            autoServiceLogDto.setServiceType(getFlowElementType(execution.getCurrentFlowElement()));
        }
        return autoServiceLogDto;
    }

    /**
     * Maps the element's model class to a FlowElementType value, and returns an empty string for
     * null or for any class not listed.
     */
    protected String getFlowElementType(FlowElement flowElement) {
        String flowElementType = "";
        if (flowElement != null) {
            // HttpServiceTask must be tested before ServiceTask because Flowable's HttpServiceTask
            // is a subclass of ServiceTask; in the reverse order, HTTP tasks would be reported as
            // plain service tasks.
            if (flowElement instanceof HttpServiceTask) {
                flowElementType = FlowElementType.HTTP_SERVICE_TASK.value();
            } else if (flowElement instanceof ServiceTask) {
                flowElementType = FlowElementType.SERVICE_TASK.value();
            } else if (flowElement instanceof ManualTask) {
                flowElementType = FlowElementType.MANUAL_TASK.value();
            } else if (flowElement instanceof BusinessRuleTask) {
                flowElementType = FlowElementType.BUSINESS_RULE.value();
            } else if (flowElement instanceof ReceiveTask) {
                flowElementType = FlowElementType.RECEIVE_TASK.value();
            } else if (flowElement instanceof ScriptTask) {
                flowElementType = FlowElementType.SCRIPT_TASK.value();
            }
        }
        return flowElementType;
    }

    protected void saveLog(AutoServiceLogDto autoServiceLogDto, String type) {
        logger.debug("进入事件监听器的保存日志服务");
        try {
            // The principal falls back to the literal "unknown" when no Spring Security
            // authentication is bound to the current thread, as in asynchronous job executor
            // threads.
            String principal = "unknown";
            if (SecurityContextHolder.getContext() != null && SecurityContextHolder.getContext().getAuthentication() != null) {
                principal = SecurityContextHolder.getContext().getAuthentication().getName();
            }
            // The DTO is flattened into a map because AuditEvent holds its data as key/value
            // pairs; the type argument becomes the event type.
            AuditEvent auditEvent = new AuditEvent(principal, type, BeanUtil.convertMap(autoServiceLogDto));
            zipkinAuditEventRepository.add(auditEvent);
        } catch (Exception e) {
            // Every failure is caught and only printed, so a failing audit store never interrupts
            // the process execution that triggered the log.
            e.printStackTrace();
        }
        logger.debug("退出事件监听器的保存日志服务");
    }

    /**
     * Only writes to the logger and changes no state; unlike getAutoServiceLogDto, it expects a
     * non-null execution.
     */
    protected void printLog(DelegateExecution execution) {
        logger.debug("进入打印日志服务");
        logger.info("processInstanceId: {}", execution.getProcessInstanceId());
        logger.info("crocessInstanceId: {}", execution.getProcessInstanceId());
        if (execution.getCurrentFlowElement() != null) {
            FlowElement current = execution.getCurrentFlowElement();
            logger.info("name: {}", current.getName());
            logger.info("documentation" + current.getDocumentation());
            logger.info("id: {}", current.getId());
            // Only user tasks and HTTP service tasks are dumped in full as fastjson output; other
            // element types log just their name, documentation and id.
            if (current instanceof UserTask) {
                UserTask userTask = (UserTask) current;
                String json = JSON.toJSONString(userTask);
                logger.info("UserTask json: {}", json);
            } else if (current instanceof HttpServiceTask) {
                HttpServiceTask httpServiceTask = (HttpServiceTask) current;
                String json = JSON.toJSONString(httpServiceTask);
                logger.info("HttpServiceTask json" + json);
            }
        }
        logger.debug("退出打印日志服务");
    }

    @Override
    public void notify(DelegateExecution execution) {
    }
}
