/*
 * Serves the task pages: claimable, to-do and finished task lists, the claim count, claim cancel
 * and withdraw, instance management, and per-instance task and log lookups. Every call goes to
 * ProcessTaskClient; none of the other injected clients is called. The user lists and the claim
 * count take the user from the inherited getUser(), cast to FlowableUser, and return null when no
 * session user exists. Paged endpoints convert the UI's 1-based page into a 0-based PageRequest
 * and report the total element count, so the table can page.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.formclient.common.client.FormStateClient;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.domain.manage.TaskLogDto;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能及描述: 流程任务
 */
@RestController
@RequestMapping("/ui/v1")
public class ProcessTaskController extends SessionUserUtils {

    /**
     * The only client this controller calls; every endpoint delegates to it.
     */
    @Autowired
    ProcessTaskClient processTaskClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    RoleManagerClient roleManagerClient;

    @Autowired
    FlowableNodeClient flowableNodeClient;

    @Autowired
    TaskHandleClient taskHandleClient;

    @Autowired
    FormStateClient formStateClient;


    /**
     * 获取变量，判断是否有添加任务权限
     */

    @GetMapping("/process-tasks/{userId}/task-list-addition")
    public HashMap<String, Object> taskCreateList(@PathVariable("userId") String userId) throws Exception {
        // The userId comes from the path and is passed to the client as given, not taken from the
        // session.
        return processTaskClient.taskCreateList(userId);
    }
    /**
     * 任务认领数量
     *
     * @return 任务数量
     */
    @GetMapping("/process-tasks/count")
    public String getTaskClaimCountByRoleId() {
        String jsonData = null;
        FlowableUser user = (FlowableUser) getUser();

        // Returns null with no session user, before any client call.
        if (user == null) {
            return null;
        }

        String userId = user.getId();
        // The count is fetched for the session user only; no role id is read, despite the method
        // name.
        Integer count = processTaskClient.claimTaskCount(userId);
        Map map = new HashMap();
        map.put("count", count);
        // fastjson turns the map into JSON text, so a count of 5 gives {"count":5}, returned to
        // the client as a string.
        jsonData = JSON.toJSONString(map);
        return jsonData;
    }


    /**
     * 任务认领列表
     *
     * @return 任务列表
     */
    @GetMapping("/process-tasks/task-list-unclaimed")
    public TableRequestList<TaskData> claimTaskList(@RequestParam(value = "category", required = false) String category,
                                                    @RequestParam(value = "processInstanceName", required = false) String processInstanceName,
                                                    LayPageable page) {
        FlowableUser user = (FlowableUser) getUser();

        if (user == null) {
            return null;
        }

        String userId = user.getId();
        // Page 2 with limit 20 becomes PageRequest(1, 20), which covers rows 20 to 39; the page
        // must be at least 1.
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        Page<TaskData> taskDataPage = processTaskClient.claimTaskList(userId, category, processInstanceName, pageable);
        // The total comes from getTotalElements, so it counts all claimable tasks, not just this
        // page.
        TableRequestList<TaskData> tableRequestList = new TableRequestList<>(taskDataPage.getTotalElements(), taskDataPage.getContent());

        return tableRequestList;
    }

    /**
     * 审批任务列表
     *
     * @return 任务列表
     */
    @GetMapping("/process-tasks/task-list-undoned")
    public TableRequestList<TaskData> todoTaskList(@RequestParam(value = "userId", required = false)String userId,
                                                   @RequestParam(value = "category", required = false) String category,
                                                   @RequestParam(value = "processInstanceName", required = false) String processInstanceName,
                                                   @RequestParam(value = "taskType", required = false) Integer taskType , LayPageable page) {

        // The PageRequest is built before the session check, so a page below 1 fails even when no
        // user is logged in.
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        FlowableUser user = (FlowableUser) getUser();
        if (user == null) {
            return null;
        }
        // A blank or different userId is replaced by the session user's id, so this list always
        // belongs to the caller. The parameter only takes effect when it already equals that id.
        if(StringUtils.isBlank(userId) || !userId.equals(user.getId())){
            userId = user.getId();
        }
        // category, processInstanceName and taskType are optional and go to the client as null
        // when absent.
        Page<TaskData> taskDataPage = processTaskClient.todoTaskList(userId, category, processInstanceName,taskType, pageable);
        TableRequestList<TaskData> tableRequestList = new TableRequestList<>(taskDataPage.getTotalElements(), taskDataPage.getContent());

        return tableRequestList;
    }

    /**
     * 已办任务列表
     *
     * @return 任务列表
     */
    @GetMapping("/process-tasks/task-list-finished")
    public TableRequestList<TaskData> completeTaskList(@RequestParam(required = false) String category,
                                                       @RequestParam(required = false) String processInstanceName,
                                                       @RequestParam(value = "taskType", required = false) Integer taskType ,LayPageable page) {
        FlowableUser user = (FlowableUser) getUser();

        if (user == null) {
            return null;
        }

        // The user always comes from the session; this endpoint takes no userId parameter.
        String userId = user.getId();

        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        Page<TaskData> taskDataPage = processTaskClient.completeTaskList(userId, category, processInstanceName,taskType, pageable);
        TableRequestList<TaskData> tableRequestList = new TableRequestList<>(taskDataPage.getTotalElements(), taskDataPage.getContent());
        return tableRequestList;
    }

    /**
     * 取消认领
     *
     * @param taskId 任务id
     * @return 状态
     *
     */
    @GetMapping("/process-tasks/{taskId}/cancel-claim")
    public boolean cancelTaskClaimBack(@PathVariable("taskId") String taskId) {
        // The boolean from the client is the whole response; this layer reads no session user.
        return processTaskClient.cancelTaskClaimBack(taskId);
    }

    /**
     * 撤回操作
     *
     * @param taskId 任务id
     * @return 状态
     */
    @GetMapping("/process-tasks/{taskId}/fallback")
    public boolean taskRecaption(@PathVariable("taskId") String taskId) {
        // Delegates the withdraw straight to the client and returns its boolean, with no check of
        // the session user.
        return processTaskClient.taskRecaption(taskId);
    }

    /**
     * 流程实例管理
     *
     * @return 流程实例list
     *
     */
    @GetMapping("/process-tasks/processInstanceManage")
    public Object createNativeProcessInstanceQuery(LayPageable page) {
        // The client takes the size before the page index, so page 3 with limit 10 becomes (empty
        // list, 10, 2); the first argument is always a new empty list.
        return processTaskClient.createNativeProcessInstanceQuery(new ArrayList<>(), page.getLimit(), page.getPage() - 1);
    }

    /**
     * 流程实例当前运行的人工节点列表或最后一个节点列表
     *
     * @param processInsId 流程实例ID
     * @return 返回List<TaskData>
     */
    @ApiOperation("流程实例当前运行的人工节点列表或最后一个节点列表")
    @GetMapping("/process-tasks/process-ins/last")
    public List<TaskData> processLastTasks(@RequestParam("processInsId") String processInsId) {
        // Returns, unchanged, what the client reports as the instance's running user-task nodes or
        // its last nodes.
        return processTaskClient.processLastTasks(processInsId);
    }

    /**
     * 根据当前任务Id查询任务
     *
     * @param taskId 任务taskId
     * @return TaskData
     */
    @ApiOperation("根据当前任务Id查询任务")
    @GetMapping("/process-tasks/{taskId}")
    public TaskData getTaskById(@PathVariable("taskId") String taskId) {
        return processTaskClient.getTaskById(taskId);
    }
    /**
     * 根据流程实例id查询任务列表
     *
     */
    @GetMapping("/process-tasks/processIns/{processInsId}")
    public TableRequestList<TaskData> listProcessTasks(@PathVariable(name = "processInsId") String processInsId) {
        List<TaskData> datas = processTaskClient.listProcessTask(processInsId);
        // The list size is used as the total, so this table is not paged on the server.
        return new TableRequestList<>(datas.size(), datas);
    }

    /**
     * 获取任务操作日志
     *
     * @param processInsId 流程实例ID
     * @return 返回TableRequestList<TaskLogDto>
     */
    @GetMapping(value = "/process-tasks/{processInsId}/task-log")
    public TableRequestList<TaskLogDto> listTaskLogDto(@PathVariable("processInsId") String processInsId) {
        List<TaskLogDto> taskLogDtoList = processTaskClient.listTaskLogDto(processInsId);
        // The log list is used as is, and its size becomes the table total.
        return new TableRequestList<>(taskLogDtoList.size(), taskLogDtoList);
    }
}
