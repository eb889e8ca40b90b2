/*
 * Runs condition-based paged queries against bpm-manage for claimable, finished and to-do tasks
 * and for process instances with project data. Each call POSTs a list of RequestCondition as the
 * JSON body and sends pageSize and pageNumber as query parameters. Results are decoded into typed
 * pages of TaskExtendDto or ProcessInsWithProjectDto.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-manage (ProcessTaskRestController).
 */
@FeignClient(name = "bpm-manage", contextId = "processTaskRestClient")
public interface ProcessTaskRestClient {

    /**
     * This is the only query here that also needs a username; its condition body is optional.
     */
    @RequestMapping(value = "/manage/v1/process-tasks/task-list-claim/processIns-extend", method = RequestMethod.POST)
    Page<TaskExtendDto> claimTaskExtendList(@RequestBody(required = false) List<RequestCondition> requestConditions, @RequestParam(value = "username") String username, @RequestParam(value = "pageSize") Integer pageSize, @RequestParam(value = "pageNumber") Integer pageNumber);

    /**
     * The body binding is not marked optional here, unlike in the claim and project queries.
     */
    @RequestMapping(value = "/manage/v1/process-tasks/task-list-finished/processIns-extend", method = RequestMethod.POST)
    Page<TaskExtendDto> completeTaskExtendList(@RequestBody List<RequestCondition> requestConditions, @RequestParam(value = "pageSize") Integer pageSize, @RequestParam(value = "pageNumber") Integer pageNumber);

    /**
     * Shares its endpoint, body and parameters with
     * ProcessTaskClient.createNativeProcessInstanceQuery.
     */
    @RequestMapping(value = "/manage/v1/process-tasks/processIns-extend", method = RequestMethod.POST)
    Page<ProcessInsWithProjectDto> queryProcessInsWithProject(@RequestBody(required = false) List<RequestCondition> requestConditions, @RequestParam(value = "pageSize") Integer pageSize, @RequestParam(value = "pageNumber") Integer pageNumber);

    @RequestMapping(value = "/manage/v1/process-tasks/task-list-undoned/processIns-extend", method = RequestMethod.POST)
    Page<TaskExtendDto> todoTaskExtendList(@RequestBody List<RequestCondition> requestConditions, @RequestParam(value = "pageSize") Integer pageSize, @RequestParam(value = "pageNumber") Integer pageNumber);
}
