/*
 * Builds the callback URLs that HTTP service tasks in a Flowable process call, enriched with
 * workflow context. Both public entry points, expression and replaceParam, collect the same data.
 * The user tasks after the current node come from ProcessNodeManager, and the most recent earlier
 * user task comes from Flowable history, which supplies the assignee, task id and process
 * definition key. expression appends these values as query parameters, while replaceParam
 * substitutes them into {placeholder} tokens. Both then add an access token from TokenManager. The
 * three-argument overloads first run juelExpressionServiceName, which swaps a {appName} token for
 * a host:port picked from Spring Cloud service discovery.
 */
package cn.syvatec.gtc.workflow.manage.support;

import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.tokenUtils.TokenManager;
import cn.syvatec.gtc.workflow.manage.utils.BaseUtils;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.HistoryService;
import org.flowable.engine.delegate.DelegateExecution;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.stereotype.Component;

@Component
public class HttpCustomService implements Serializable {
    private static final Logger logger = LoggerFactory.getLogger(HttpCustomService.class);

    private static final long serialVersionUID = -5200995157631614058L;

    /**
     * Supplies the access_token value appended to every URL built here.
     */
    @Autowired
    private TokenManager tokenManager;

    /**
     * Used to query historic task instances so that the previous user task and its assignee can be
     * found.
     */
    @Autowired
    private HistoryService historyService;


    /**
     * Works out which user tasks come before and after the current flow element; both lookups go
     * through this manager.
     */
    @Autowired
    private ProcessNodeManager processNodeManager;

    /**
     * Resolves a service name to its registered instances for the {appName} substitution.
     */
    @Autowired
    private DiscoveryClient discoveryClient;


    /**
     * 拼接url中的参数
     *
     * @param url
     * @return
     * @throws Exception
     */
    public String expression(DelegateExecution execution, String url) throws Exception {
        // Removes blanks from the URL before anything is appended; the '?' test below also runs on
        // this cleaned string.
        url = BaseUtils.replaceBlank(url);
        String nextNodeIds = "";
        String nextNodeNames = "";
        StringBuilder completeUrl = new StringBuilder(url);
        String currentUserName = "";//当前任务处理人
        String processDefKey = "";
        String currentTask = "";//当前任务节点
        String taskId = "";
        // Never null: getNextUserTask swallows errors and returns an empty list, so size() is safe
        // here.
        List<UserTask> userTasks = getNextUserTask(execution);
        logger.debug("用户个数：{}", userTasks.size());
        if (CollectionUtils.isNotEmpty(userTasks)) {
            for (UserTask userTask : userTasks) {
                // Joins ids and names with commas and then trims the trailing separator; for next
                // tasks with ids a and b this gives "a,b". A null name becomes an empty entry.
                nextNodeIds = nextNodeIds.concat(userTask.getId()).concat(",");
                nextNodeNames = nextNodeNames.concat(StringUtils.defaultString(userTask.getName())).concat(",");
            }
            if (nextNodeIds.length() > 0) {
                nextNodeIds = nextNodeIds.substring(0, nextNodeIds.length() - 1);
            }
            if (nextNodeNames.length() > 0) {
                nextNodeNames = nextNodeNames.substring(0, nextNodeNames.length() - 1);
            }
        }
        // May return null when no earlier user task can be found; in that case the user, task and
        // key parameters stay empty strings.
        HistoricTaskInstance hisTaskIns = getBeforeNodeUser(execution);
        if (hisTaskIns != null) {
            currentTask = hisTaskIns.getName();
            currentUserName = hisTaskIns.getAssignee();
            taskId = hisTaskIns.getId();
            if (hisTaskIns.getProcessDefinitionId() != null) {
                // Only the text before the first colon is kept, so a definition id such as
                // "leave:3:1005" gives the key "leave".
                String arr[] = hisTaskIns.getProcessDefinitionId().split(":");
                processDefKey = arr[0];
            }
        }
        logger.debug("currentUserTask:" + currentTask + "nextTaskName:" + nextNodeNames + " Http Task Name:"
                + execution.getCurrentFlowElement().getName() + " currentActivityId:" + execution.getCurrentActivityId());
        // Only the names are URL-encoded in UTF-8, so their commas become %2C; the ids are
        // appended unencoded.
        nextNodeNames = URLEncoder.encode(nextNodeNames, "UTF-8");
        //拼接url中的参数
        if (null != execution) {
            if (null != execution.getProcessDefinitionId()) {
            }
            // indexOf("?") > 0 means a URL that already has a query string gets '&'; a '?' at
            // index 0 counts as absent.
            if (url.indexOf("?") > 0) {
                completeUrl = completeUrl.append("&processInsId=");
            } else {
                completeUrl = completeUrl.append("?processInsId=");
            }

            // The parameters are always appended in this fixed order: processInsId, processDefKey,
            // currentUserName, nextNodeIds, nextNodeNames, taskId.
            completeUrl = completeUrl.append(execution.getProcessInstanceId());
            completeUrl = completeUrl.append("&processDefKey=");
            completeUrl = completeUrl.append(processDefKey);
            completeUrl = completeUrl.append("&currentUserName=");
            completeUrl = completeUrl.append(currentUserName);
            completeUrl = completeUrl.append("&nextNodeIds=");
            completeUrl = completeUrl.append(nextNodeIds);
            completeUrl = completeUrl.append("&nextNodeNames=");
            completeUrl = completeUrl.append(nextNodeNames);
            completeUrl = completeUrl.append("&taskId=");
            completeUrl = completeUrl.append(taskId);
        }
        // The token always goes last, preceded by '&', because a query string has already been
        // started above.
        if (tokenManager != null) {
            completeUrl = completeUrl.append("&access_token=");
            completeUrl = completeUrl.append(tokenManager.getAccessToken());
        }
        // 日志中隐藏令牌
        logger.debug("完整URL地址：{}", completeUrl.toString().replaceAll("access_token=[^&]*", "access_token=***"));
        // Unlike the masked log line, the returned URL contains the real token.
        return completeUrl.toString();
    }

    /**
     * 拼接url中的参数
     *
     * @param url
     * @return
     * @throws Exception
     */
    public String expression(DelegateExecution execution, String url, String appName) throws Exception {
        // Resolves {appName} to a discovered host:port first, so the token is already gone by the
        // time expression runs.
        url = juelExpressionServiceName(url, appName);
        return expression(execution, url);
    }

    /**
     * 参数替换
     *
     * @param execution
     * @param url
     * @return
     * @throws Exception
     */
    public String replaceParam(DelegateExecution execution, String url) throws Exception {
        // Gathers the same context values as expression, but places them into the URL's own
        // placeholders instead of appending new parameters.
        url = BaseUtils.replaceBlank(url);
        String nextNodeIds = "";
        String nextNodeNames = "";
        String currentUserName = "";
        String processDefKey = "";
        String currentTask = "";
        String taskId = "";
        List<UserTask> userTasks = getNextUserTask(execution);
        if (CollectionUtils.isNotEmpty(userTasks)) {
            for (UserTask userTask : userTasks) {
                nextNodeIds = nextNodeIds.concat(userTask.getId()).concat(",");
                nextNodeNames = nextNodeNames.concat(StringUtils.defaultString(userTask.getName())).concat(",");
            }
            if (nextNodeIds.length() > 0) {
                nextNodeIds = nextNodeIds.substring(0, nextNodeIds.length() - 1);
            }
            if (nextNodeNames.length() > 0) {
                nextNodeNames = nextNodeNames.substring(0, nextNodeNames.length() - 1);
            }
        }
        HistoricTaskInstance hisTaskIns = getBeforeNodeUser(execution);
        if (hisTaskIns != null) {
            currentTask = hisTaskIns.getName();
            currentUserName = hisTaskIns.getAssignee();
            taskId = hisTaskIns.getId();
            if (hisTaskIns.getProcessDefinitionId() != null) {
                String arr[] = hisTaskIns.getProcessDefinitionId().split(":");
                processDefKey = arr[0];
            }
        }
        logger.debug("currentTaskName:" + currentTask + "nextTaskName:" + nextNodeNames + " Http Task Name:"
                + execution.getCurrentFlowElement().getName() + " currentActivityId:" + execution.getCurrentActivityId());
        nextNodeNames = URLEncoder.encode(nextNodeNames, "UTF-8");

        if (url.indexOf("{processInsId}") > 0) {
            url = url.replace("{processInsId}", execution.getProcessInstanceId());
        }
        if (url.indexOf("{processDefKey}") > 0) {
            url = url.replace("{processDefKey}", processDefKey);
        }
        if (url.indexOf("{currentUserName}") > 0) {
            // A null assignee is replaced by an empty string through defaultString.
            url = url.replace("{currentUserName}", StringUtils.defaultString(currentUserName));
        }
        if (url.indexOf("{nextNodeIds}") > 0) {
            url = url.replace("{nextNodeIds}", nextNodeIds);
        }
        if (url.indexOf("{nextNodeNames}") > 0) {
            url = url.replace("{nextNodeNames}", nextNodeNames);
        }
        if (url.indexOf("{taskId}") > 0) {
            url = url.replace("{taskId}", taskId);
        }
        // The '?' test runs on the URL after substitution, so the token either starts the query
        // string or is added to an existing one.
        if (url.indexOf('?') > 0) {
            url = url + "&access_token=" + tokenManager.getAccessToken();
        } else {
            url = url + "?access_token=" + tokenManager.getAccessToken();
        }
        // 日志中隐藏令牌
        logger.info("replaceParam=========" + url.replaceAll("access_token=[^&]*", "access_token=***"));
        return url;
    }

    public String replaceParam(DelegateExecution execution, String url, String appName) throws Exception {
        // Service-name resolution has to come first, so that replaceParam works on a concrete
        // host:port.
        url = juelExpressionServiceName(url, appName);
        return replaceParam(execution, url);
    }

    /**
     * 获取前驱节点任务
     *
     * @param execution
     * @return
     */
    private HistoricTaskInstance getBeforeNodeUser(DelegateExecution execution) {
        try {
            // The ids of the user tasks that come before the current element are collected as the
            // set of task definition keys to match.
            List<UserTask> userTasks = processNodeManager.getBackUserTasks(execution.getCurrentFlowElement(), execution.getProcessInstanceId());
            List<String> actIds = Lists.newArrayList();
            if (CollectionUtils.isNotEmpty(userTasks)) {
                userTasks.forEach(userTask -> actIds.add(userTask.getId()));
            }
            // History for this instance is sorted by start time, newest first, so the first match
            // is the most recently started predecessor task.
            List<HistoricTaskInstance> hisTaskIns = historyService.createHistoricTaskInstanceQuery()
                    .processInstanceId(execution.getProcessInstanceId()).orderByHistoricTaskInstanceStartTime().desc().list();
            if (CollectionUtils.isNotEmpty(hisTaskIns)) {
                for (HistoricTaskInstance instance : hisTaskIns) {
                    // If history exists but no entry matches a predecessor key, the loop finishes
                    // and null is returned; the root-instance fallback is not tried.
                    if (actIds.contains(instance.getTaskDefinitionKey())) {
                        return instance;
                    }
                }
            } else {
                // Reached only when this instance has no task history at all, for example a
                // subprocess that starts with a service task.
                String superProcrssInsId = execution.getRootProcessInstanceId();
                if (StringUtils.isNotBlank(superProcrssInsId)) {
                    // The root instance's history is ordered by end time, newest first, and its
                    // first entry is returned whatever its definition key.
                    hisTaskIns = historyService.createHistoricTaskInstanceQuery()
                            .processInstanceId(superProcrssInsId).orderByHistoricTaskInstanceEndTime().desc().list();
                    if (CollectionUtils.isNotEmpty(hisTaskIns)) {
                        logger.debug("父节点 superAssignee=========" + hisTaskIns.get(0).getAssignee());
                        return hisTaskIns.get(0);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the lookup is logged at info level and treated as "no previous
            // task".
            logger.info(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 获取后驱节点
     *
     * @param execution
     * @return
     */
    private List<UserTask> getNextUserTask(DelegateExecution execution) {
        try {
            // Returns the manager's list unchanged, including the case where it is empty.
            return processNodeManager.getForwardUserTasks(execution.getCurrentFlowElement(), execution.getProcessInstanceId());
        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
        }
        // On error the result is an immutable empty list, so callers must not add to it.
        return Collections.emptyList();
    }

    /**
     * juel参数处理
     *
     * @param url
     * @param appName
     * @return
     */
    private String juelExpressionServiceName(String url, String appName) {
        // 参数{appName}替换ip和端口
        if (StringUtils.isNotBlank(url) && StringUtils.isNotBlank(appName) && url.indexOf("{appName}") > 0) {
            // Reached only when the URL and appName are both non-blank and {appName} appears past
            // the URL's first character.
            logger.debug("appName=======" + appName);
            String ipaAndPort = appName;
            // If discovery returns no instances, ipaAndPort stays as appName itself, so the raw
            // service name is written into the URL.
            List<ServiceInstance> serviceInstances = discoveryClient.getInstances(appName);
            if (CollectionUtils.isNotEmpty(serviceInstances)) {
                // Picks one instance at random with equal weight as a simple form of load
                // spreading; with two instances, nextInt(2) yields index 0 or 1.
                Random random = new Random();
                int n = random.nextInt(serviceInstances.size());
                ServiceInstance serviceInstance = serviceInstances.get(n);
                ipaAndPort = serviceInstance.getHost() + ":" + serviceInstance.getPort();
            }

            if (StringUtils.isNotBlank(ipaAndPort)) {
                url = url.replace("{appName}", ipaAndPort);
            }
        }
        logger.debug("动态替换ip和端口=========" + url);
        return url;
    }
}
