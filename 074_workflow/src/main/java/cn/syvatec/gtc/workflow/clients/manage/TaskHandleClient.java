/*
 * Carries out task actions in bpm-manage through a Feign proxy: completing forward or back,
 * fetching back, ending, deleting, claiming, delegating, locking, suspending, reactivating and
 * abandoning, plus adding help and read tasks. All but two calls are POSTs, with ids in the path
 * or query string and lists or DTOs in the JSON body. Most calls report a boolean decoded from the
 * reply. Two default methods give shorter forms of back and taskDelegation that build the full
 * request from their own arguments.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-manage (TaskHandleController).
 */
@FeignClient(name = "bpm-manage", contextId = "taskHandleClient")
public interface TaskHandleClient {

    /**
     * taskId and nextActivityId go in the query string and the user names form the JSON array
     * body; addReadTask below has the same shape on a different path.
     */
    @PostMapping(value = "/manage/v1/task-handel/help-tasks")
    void addHelpTask(@RequestParam("taskId") String taskId, @RequestParam("nextActivityId") String nextActivityId, @RequestBody List<String> userNames);

    @PostMapping(value = "/manage/v1/task-handel/read-tasks")
    void addReadTask(@RequestParam("taskId") String taskId, @RequestParam("nextActivityId") String nextActivityId, @RequestBody List<String> userNames);

    /**
     * mandatory is optional and omitted when null; the one-argument default further down always
     * sends it that way.
     */
    @PostMapping(value = "/manage/v1/task-handel/back/complete")
    boolean back(@RequestBody List<BackTaskDto> backTaskDtos, @RequestParam(value = "mandatory", required = false) Integer mandatory);

    @PostMapping(value = "/manage/v1/task-handel/back/to-first")
    boolean backToFirst(@RequestBody BackTaskDto backTaskDto);

    @PostMapping(value = "/manage/v1/task-handel/forward/complete")
    boolean complete(@RequestBody List<ForwardTaskDto> forwardTaskDtos);

    @DeleteMapping(value = "/manage/v1/task-handel/{taskId}")
    boolean deleteTask(@PathVariable("taskId") String taskId);

    @PostMapping(value = "/manage/v1/task-handel/special-task/end")
    void endSpecialTask(@RequestParam("taskId") String taskId);

    /**
     * Uses the same POST path as ProcessTaskClient.taskRecaption.
     */
    @PostMapping(value = "/manage/v1/task-handel/fetchBack/complete/{taskId}")
    boolean fetchBack(@PathVariable(name = "taskId") String taskId);

    @PostMapping(value = "/manage/v1/task-handel/forward/end")
    boolean processEnd(@RequestBody ForwardTaskDto forwardTaskDto);

    @PostMapping(value = "/manage/v1/task-handel/{taskId}/finish")
    boolean processEndOfMandatory(@PathVariable("taskId") String taskId);

    @GetMapping(value = "/manage/v1/task-handel/special-tasks")
    List<TaskData> queryAllSpecialTaskList(@RequestParam("taskId") String taskId);

    @PostMapping(value = "/manage/v1/task-handel/read-change-undo")
    void readChangeToUndoTask(@RequestParam("taskId") String taskId);

    /**
     * deleteReason is optional and dropped from the query string when null, as reason is on
     * activation and suspension.
     */
    @PostMapping(value = "/manage/v1/task-handel/{processInstanceId}/task-discard")
    boolean taskAbandoned(@PathVariable("processInstanceId") String processInstanceId, @RequestParam(value = "deleteReason", required = false) String deleteReason);

    @PostMapping(value = "/manage/v1/task-handel/{processInstanceId}/task-activate")
    boolean taskActivation(@PathVariable("processInstanceId") String processInstanceId, @RequestParam(value = "reason", required = false) String reason);

    /**
     * One username claims a whole list of task ids, sent as the JSON body, for example
     * ["t1","t2"].
     */
    @PostMapping(value = "/manage/v1/task-handel/claim")
    boolean taskClaim(@RequestParam("username") String username, @RequestBody List<String> taskIds);

    @PostMapping(value = "/manage/v1/task-handel/{taskId}/delegation")
    boolean taskDelegation(@PathVariable("taskId") String taskId, @RequestParam("username") String username);

    @PostMapping(value = "/manage/v1/task-handel/{processInstanceId}/task-suspension")
    boolean taskHang(@PathVariable("processInstanceId") String processInstanceId, @RequestParam(value = "reason", required = false) String reason);

    @PostMapping(value = "/manage/v1/task-handel/{taskId}/locked")
    boolean taskLock(@PathVariable("taskId") String taskId, @RequestParam("username") String username);

    @PostMapping(value = "/manage/v1/task-handel/{taskId}/unlocked")
    boolean taskUnLock(@PathVariable("taskId") String taskId);

    /**
     * Shorter form of back that passes null for mandatory, so the request carries only the
     * BackTaskDto list.
     */
    default boolean back(List<BackTaskDto> backTaskDtos) {
        return back(backTaskDtos, null);
    }

    /**
     * Forwards only taskId and username to the two-argument request; the opinion argument is not
     * included in it.
     */
    default boolean taskDelegation(String taskId, String username, String opinion) {
        return taskDelegation(taskId, username);
    }
}
