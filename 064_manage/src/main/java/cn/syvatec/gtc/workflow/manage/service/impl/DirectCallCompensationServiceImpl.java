/*
 * Runs the HTTP callbacks configured on a workflow's BPMN model when a process instance is
 * deleted, abandoned, forwarded, finished or sent back. Each public entry point reads either the
 * process's global data objects or the current node's form properties. It turns those matching one
 * CustomActivityProperty key into HttpEvent objects via HttpEventBuilder, resolves an {appName}
 * placeholder through service discovery, and adds a fresh access token and the process identifiers
 * to the URL. execute then either sends the request on the shared thread pool and ignores
 * failures, or sends it on the calling thread, where any status other than 200 or 204 throws
 * HttpEventException.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.utilclient.common.client.rest.SignMangerClient;
import cn.syvatec.gtc.workflow.domain.common.HttpEvent;
import cn.syvatec.gtc.workflow.enums.variable.CustomActivityProperty;
import cn.syvatec.gtc.workflow.manage.builder.HttpEventBuilder;
import cn.syvatec.gtc.workflow.manage.exception.HttpEventException;
import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.service.CompensationService;
import cn.syvatec.gtc.workflow.manage.tokenUtils.TokenManager;
import cn.syvatec.gtc.workflow.manage.utils.HttpUtil;
import cn.syvatec.gtc.workflow.manage.utils.HttpUtilResult;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.ValuedDataObject;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

/**
 * @ClassName DirectCallCompensationServiceImpl
 * @description 直接调用
 */
@Service("directCallCompensationService")
public class DirectCallCompensationServiceImpl implements CompensationService {
    private static final Logger logger = LoggerFactory.getLogger(CompensationService.class);

    @Autowired
    private TokenManager tokenManager;
    @Autowired
    private ProcessNodeManager processNodeManager;
    @Autowired
    private ProcessManager processManager;
    @Autowired
    private DiscoveryClient discoveryClient;
    /**
     * Pool for fire-and-forget callbacks whose exception policy is "NONE"; see execute.
     */
    @Autowired
    @Qualifier("completeThreadPool")
    private ExecutorService collectThreadPool;
    /**
     * Used only in doAfterForward, to record sign keys against a process instance.
     */
    @Autowired
    private SignMangerClient signMangerClient;

    @Override
    public void doBeforeDelete(String processInsId) {
        doCompensationListByKey(processInsId, CustomActivityProperty.BEFORE_DELETE_URL);
    }

    @Override
    public void doAbandoned(String processInsId) {
        doCompensationListByKey(processInsId, CustomActivityProperty.ABANDONED_URL);
    }

    /**
     * 根据流程全局数据对象中配置的地址执行回调
     *
     * @param processInsId
     * @param customActivityProperty
     */
    private void doCompensationListByKey(String processInsId, CustomActivityProperty customActivityProperty) {
        HistoricProcessInstance processInstance = processManager.getHisProcessInstanceByProcessInsId(processInsId);
        List<org.flowable.bpmn.model.Process> processes = processManager.listProcessByDefinitionId(processInstance.getProcessDefinitionId());
        // Requires an authenticated Spring Security context on the calling thread, because getName
        // is called on it directly; this user's name goes into every callback URL built below.
        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        if(CollectionUtils.isNotEmpty(processes)){
            // Only the first process of the definition is read, and callbacks come from its global
            // data objects rather than from a node's form properties.
            List<ValuedDataObject> valuedDataObjects = processes.get(0).getDataObjects();
            List<HttpEvent> events = HttpEventBuilder.buildListByGlobal(valuedDataObjects, customActivityProperty);
            if (CollectionUtils.isNotEmpty(events)) {
                for (HttpEvent event : events) {
                    // A token is requested for each event rather than once per call, so every
                    // request carries the token the TokenManager returns at that moment.
                    String accessToken = tokenManager.getAccessToken();
                    String httpUrl = getAppNameUrl(event.getUrl(), event.getAppName());
                    // No task id or opinion is passed for these instance-level callbacks.
                    httpUrl = HttpEventBuilder.buildUrl(httpUrl, event.getModel(), accessToken, processInstance.getProcessDefinitionId(), processInsId, null, null, username);
                    event.setUrl(httpUrl);
                    // The result is discarded, but for a synchronous event an HttpEventException
                    // still propagates and the remaining events are not sent.
                    execute(event);
                }
            }
        }
    }


    /**
     * 转发前事件
     *
     * @param taskInfo
     */
    @Override
    public HttpUtilResult doBeforeForward(TaskInfo taskInfo) {
        List<FormProperty> formPropertyList = processNodeManager.listFromPropertyActIdAndProDefId(taskInfo.getProcessDefinitionId(), taskInfo.getTaskDefinitionKey());
        List<HttpEvent> events = HttpEventBuilder.buildList(formPropertyList, CustomActivityProperty.BEFORE_FORWARD_URL);
        if (CollectionUtils.isNotEmpty(events)) {
            for (HttpEvent event : events) {
                String accessToken = tokenManager.getAccessToken();
                String httpUrl = getAppNameUrl(event.getUrl(), event.getAppName());
                // The task's assignee is sent as the user, whereas doFinishEvnent receives the
                // username as a parameter.
                httpUrl = HttpEventBuilder.buildUrl(httpUrl, event.getModel(), accessToken, taskInfo.getProcessDefinitionId(), taskInfo.getProcessInstanceId(), taskInfo.getId(), null, taskInfo.getAssignee());
                event.setUrl(httpUrl);
                HttpUtilResult result = execute(event);
                // The first event whose result carries a non-blank JSON body ends the loop and is
                // returned to the caller, and later events are not sent; if none does, an empty
                // HttpUtilResult is returned.
                if(StringUtils.isNotBlank(result.getResultJson())){
                    return result;
                }
            }
        }
        return new HttpUtilResult();
    }

    /**
     * 流程结束调用服务器
     *
     * @param taskInfo
     */
    @Override
    public void doFinishEvnent(TaskEntityImpl taskInfo, String username) {
        List<FormProperty> formPropertyList = processNodeManager.listFromPropertyActIdAndProDefId(taskInfo.getProcessDefinitionId(), taskInfo.getTaskDefinitionKey());
        // Events come from the END_URL properties of the node that the given task belongs to.
        List<HttpEvent> events = HttpEventBuilder.buildList(formPropertyList, CustomActivityProperty.END_URL);
        if (CollectionUtils.isNotEmpty(events)) {
            for (HttpEvent event : events) {
                String accessToken = tokenManager.getAccessToken();
                String httpUrl = getAppNameUrl(event.getUrl(), event.getAppName());
                httpUrl = HttpEventBuilder.buildUrl(httpUrl, event.getModel(), accessToken, taskInfo.getProcessDefinitionId(), taskInfo.getProcessInstanceId(), taskInfo.getId(), null, username);
                event.setUrl(httpUrl);
                execute(event);
            }
        }
    }

    /**
     * 转发后事件执行
     *
     * @param taskInfo
     */
    @Override
    public void doAfterForward(TaskInfo taskInfo) {
        List<FormProperty> formPropertyList = processNodeManager.listFromPropertyActIdAndProDefId(taskInfo.getProcessDefinitionId(), taskInfo.getTaskDefinitionKey());

        //根据属性是否开启是否进行自动创建流程
        formPropertyList.forEach(formProperty -> {
            // The auto-create callbacks are wrapped so that a failure is only logged and the sign
            // step below still runs for the same property.
            try {
                if (StringUtils.equals(formProperty.getId(), CustomActivityProperty.IS_AUTO_CREATE_TASK.getValue())) {
                    // The match is trimmed and case-sensitive: " true " enables the flag, while
                    // "True" or "yes" does not.
                    if (StringUtils.isNotBlank(StringUtils.trim(formProperty.getVariable()))
                            && StringUtils.trim(formProperty.getVariable()).equals("true")) {
                        // All AUTO_CREATE_URL events of the node run each time the flag property
                        // is met during iteration.
                        getEventsAndExecute(taskInfo, formPropertyList, CustomActivityProperty.AUTO_CREATE_URL);
                    }
                }
            } catch (Exception e) {
                logger.error("自动创建流程回调出错", e);
            }

            // Unlike the auto-create step, a failure from signMangerClient is not caught here, so
            // it aborts the forEach and skips the remaining properties.
            if (StringUtils.equals(formProperty.getId(), CustomActivityProperty.IS_SIGN.getValue())) {
                if (StringUtils.isNotBlank(StringUtils.trim(formProperty.getVariable()))
                        && StringUtils.trim(formProperty.getVariable()).equals("true")) {
                    // Scans the whole list again for SIGN_KEY properties and saves each non-blank
                    // one against the process instance, using the untrimmed value.
                    formPropertyList.forEach(temp->{
                        if (StringUtils.equals(temp.getId(), CustomActivityProperty.SIGN_KEY.getValue())
                                && StringUtils.isNotBlank(StringUtils.trim(temp.getVariable()))) {
                            signMangerClient.save(taskInfo.getProcessInstanceId(), temp.getVariable(), "");
                        }
                    });

                }
            }
        });
    }


    /**
     * Follows the same flow as the other task-level callbacks, but passes an empty string as the
     * opinion argument and the task assignee as the user.
     */
    private void getEventsAndExecute(TaskInfo taskInfo, List<FormProperty> formPropertyList, CustomActivityProperty property) {
        List<HttpEvent> events = HttpEventBuilder.buildList(formPropertyList, property);
        if (CollectionUtils.isNotEmpty(events)) {
            for (HttpEvent event : events) {
                String accessToken = tokenManager.getAccessToken();
                String httpUrl = getAppNameUrl(event.getUrl(), event.getAppName());
                httpUrl = HttpEventBuilder.buildUrl(httpUrl, event.getModel(), accessToken, taskInfo.getProcessDefinitionId(), taskInfo.getProcessInstanceId(), taskInfo.getId(), "", taskInfo.getAssignee());
                event.setUrl(httpUrl);
                execute(event);
            }
        }
    }

    /**
     * Replaces every {appName} occurrence with host:port of a randomly chosen registered instance;
     * with two instances host-a:8080 and host-b:8080, each has a one-in-two chance per call. When
     * discovery returns no instances, the placeholder is replaced by appName itself. A URL without
     * the placeholder, or a blank appName, leaves the URL unchanged.
     */
    private String getAppNameUrl(String url, String appName) {
        if (url.indexOf("{appName}")>0 && StringUtils.isNotBlank(appName)) {
            List<ServiceInstance> serviceInstances = discoveryClient.getInstances(appName);
            if (CollectionUtils.isNotEmpty(serviceInstances)) {
                Random random = new Random();
                int n = random.nextInt(serviceInstances.size());
                ServiceInstance serviceInstance = serviceInstances.get(n);
                String ipaAndPort = serviceInstance.getHost().concat(":") + serviceInstance.getPort();
                if (StringUtils.isNotBlank(ipaAndPort)) {
                    url = url.replace("{appName}", ipaAndPort);
                }
            } else {
                url = url.replace("{appName}", appName);
            }

        }
        return url;
    }

    /**
     * Runs the BACK_COMPENSATION_URL callbacks of the given activity, forwarding the opinion into
     * the URL and passing no user.
     */
    @Override
    public void doCompensation(String processDefinId, String activityId, String processInstId, String taskId, String opinion) {
        List<FormProperty> formPropertyList = processNodeManager.listFromPropertyActIdAndProDefId(processDefinId, activityId);
        List<HttpEvent> httpRequestList = HttpEventBuilder.buildList(formPropertyList, CustomActivityProperty.BACK_COMPENSATION_URL);
        if (CollectionUtils.isNotEmpty(httpRequestList)) {
            for (HttpEvent requestInfo : httpRequestList) {
                String accessToken = tokenManager.getAccessToken();
                String httpUrl = getAppNameUrl(requestInfo.getUrl(), requestInfo.getAppName());
                httpUrl = HttpEventBuilder.buildUrl(httpUrl, requestInfo.getModel(), accessToken, processDefinId, processInstId, taskId, opinion, null);
                requestInfo.setUrl(httpUrl);
                execute(requestInfo);
            }
        }
    }

    /**
     * 执行http请求
     *
     * @param requestInfo
     */
    private HttpUtilResult execute(HttpEvent requestInfo) {
        // Events whose exception policy is "NONE" are submitted to the pool and return an empty
        // result at once, with any failure only logged as a warning. Every other value runs
        // synchronously, so errors reach the caller.
        if ("NONE".equals(requestInfo.getException())) {
            collectThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        doHttpEvent(requestInfo);
                    } catch (Exception e) {
                        logger.warn("ignore http error:", e);
                    }
                }
            });
            return new HttpUtilResult();
        } else {
            return doHttpEvent(requestInfo);
        }
    }


    private HttpUtilResult doHttpEvent(HttpEvent requestInfo) {
        logger.info("execute url: {}", requestInfo.toString());
        // Method matching is exact and case-sensitive: "post" or any unlisted verb throws
        // NotFountException, and a null method throws NullPointerException from the string switch.
        switch (requestInfo.getMethod()) {
            case "POST":
                return executePost(requestInfo);
            case "GET":
                return executeGet(requestInfo);
            case "PUT":
                return executePut(requestInfo);
            case "DELETE":
                return executeDelete(requestInfo);
            default:
                throw new NotFountException("HTTP method not supported");
        }
    }


    private HttpUtilResult executeDelete(HttpEvent requestInfo) {
        HttpUtilResult result = HttpUtil.getInstance().doDelete(requestInfo.getUrl(), null, null);
        // Only 200 and 204 count as success; a 201 or 202, for example, throws HttpEventException
        // carrying the result's error message.
        if (result.getStatusCode() != 200 && result.getStatusCode() != 204) {
            throw new HttpEventException(result.errorMsg());
        }
        return result;
    }

    /**
     * Same status rule as executeDelete; the event body is the payload sent.
     */
    private HttpUtilResult executePut(HttpEvent requestInfo) {
        HttpUtilResult result = HttpUtil.getInstance().doPut(requestInfo.getUrl(), null, null, requestInfo.getBody(), null);
        if (result.getStatusCode() != 200 && result.getStatusCode() != 204) {
            throw new HttpEventException(result.errorMsg());
        }
        return result;
    }

    /**
     * Same status rule; no body is sent.
     */
    private HttpUtilResult executeGet(HttpEvent requestInfo) {
        HttpUtilResult result = HttpUtil.getInstance().doGet(requestInfo.getUrl(), null);
        if (result.getStatusCode() != 200 && result.getStatusCode() != 204) {
            throw new HttpEventException(result.errorMsg());
        }
        return result;
    }

    /**
     * Same status rule as the other verbs; the event body is the payload sent.
     */
    private HttpUtilResult executePost(HttpEvent requestInfo) {
        HttpUtilResult result = HttpUtil.getInstance().doPost(requestInfo.getUrl(), null, null, requestInfo.getBody(), null);
        if (result.getStatusCode() != 200 && result.getStatusCode() != 204) {
            throw new HttpEventException(result.errorMsg());
        }
        return result;
    }
}
