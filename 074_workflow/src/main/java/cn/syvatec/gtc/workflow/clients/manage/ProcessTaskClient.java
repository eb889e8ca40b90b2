/*
 * Lists tasks and acts on them in bpm-manage through a Feign proxy: counts and pages of unclaimed,
 * finished and to-do tasks, per-instance task and log lists, cancelling a claim, and fetching a
 * task back. The paged list calls take a Spring Data Pageable with no binding annotation, so its
 * encoding relies on the configuration class named in the annotation. The extended instance query
 * instead passes page size and page number as plain parameters. Two default methods give the to-do
 * and finished lists a shorter form that leaves taskType unset.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.domain.manage.TaskLogDto;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-manage (ProcessTaskController, TaskHandleController, ProcessTaskRestController).
 */
@FeignClient(name = "bpm-manage", contextId = "processTaskClient", configuration = PageableEncoderConfiguration.class)
public interface ProcessTaskClient {

    @GetMapping(value = "/manage/v1/process-tasks/claim/count")
    Integer claimTaskCount(@RequestParam("username") String username);

    /**
     * Every filter is optional and omitted when null, so a call with all nulls sends only the
     * paging data.
     */
    @RequestMapping(value = "/manage/v1/process-tasks/task-list-unclaimed", method = RequestMethod.GET)
    Page<TaskData> claimTaskList(@RequestParam(value = "username", required = false) String username, @RequestParam(value = "category", required = false) String category, @RequestParam(value = "processInstanceName", required = false) String processInstanceName, Pageable pageable);

    @RequestMapping(value = "/manage/v1/process-tasks/task-list-finished", method = RequestMethod.GET)
    Page<TaskData> completeTaskList(@RequestParam(value = "userId", required = false) String userId, @RequestParam(value = "category", required = false) String category, @RequestParam(value = "processInstanceName", required = false) String processInstanceName, @RequestParam(value = "taskType", required = false) Integer taskType, Pageable pageable);

    @GetMapping(value = "/manage/v1/process-tasks/{taskId}")
    TaskData getTaskById(@PathVariable("taskId") String taskId);

    /**
     * collectionType is required while processDefName may be null; the reply is decoded into an
     * untyped map.
     */
    @GetMapping(value = "/manage/v1/process-tasks/category-process-collection")
    Map<String,Object> listCollentionCategoryProcess(@RequestParam("username") String username, @RequestParam(value = "processDefName",required = false) String processDefName, @RequestParam("collectionType") String collectionType);

    @GetMapping(value = "/manage/v1/process-tasks/process-ins/all")
    List<TaskData> listProcessTask(@RequestParam("processInsId") String processInsId);

    @GetMapping(value = "/manage/v1/process-tasks/{processInsId}/task-log")
    List<TaskLogDto> listTaskLogDto(@PathVariable("processInsId") String processInsId);

    @GetMapping(value = "/manage/v1/process-tasks/process-ins/last")
    List<TaskData> processLastTasks(@RequestParam("processInsId") String processInsId);

    /**
     * Declared to return a HashMap rather than a Map, so decoding builds that concrete type.
     */
    @GetMapping(value = "/manage/v1/process-tasks/{userId}/task-list-addition")
    HashMap<String, Object> taskCreateList(@PathVariable("userId") String userId);

    @RequestMapping(value = "/manage/v1/process-tasks/task-list-undoned", method = RequestMethod.GET)
    Page<TaskData> todoTaskList(@RequestParam(value = "userId", required = false) String userId, @RequestParam(value = "category", required = false) String category, @RequestParam(value = "processInstanceName", required = false) String processInstanceName, @RequestParam(value = "taskType", required = false) Integer taskType, Pageable pageable);

    default Page<TaskData> todoTaskList(String userId, String category, String processInstanceName, Pageable pageable) {
        return todoTaskList(userId, category, processInstanceName, null, pageable);
    }

    /**
     * The same shortcut for the finished list: taskType is passed as null and so never reaches the
     * query string.
     */
    default Page<TaskData> completeTaskList(String userId, String category, String processInstanceName, Pageable pageable) {
        return completeTaskList(userId, category, processInstanceName, null, pageable);
    }

    @GetMapping(value = "/manage/v1/process-tasks/{taskId}/cancel-claim")
    boolean cancelTaskClaimBack(@PathVariable("taskId") String taskId);

    /**
     * Posts to the same task-handel path as TaskHandleClient.fetchBack, so both methods reach one
     * endpoint.
     */
    @PostMapping(value = "/manage/v1/task-handel/fetchBack/complete/{taskId}")
    boolean taskRecaption(@PathVariable("taskId") String taskId);

    /**
     * Uses the same path, body and parameters as ProcessTaskRestClient.queryProcessInsWithProject.
     * The condition list is marked optional, while pageSize and pageNumber are required Integers.
     */
    @RequestMapping(value = "/manage/v1/process-tasks/processIns-extend", method = RequestMethod.POST)
    Page<ProcessInsWithProjectDto> createNativeProcessInstanceQuery(@RequestBody(required = false) List<RequestCondition> requestConditions, @RequestParam(value = "pageSize") Integer pageSize, @RequestParam(value = "pageNumber") Integer pageNumber);
}
