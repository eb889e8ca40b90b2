/*
 * Pages through to-do tasks, finished tasks and process instances with project data in bpm-manage,
 * each through a POST whose optional body is a list of RequestCondition filters. Paging is passed
 * as explicit pageSize and pageNumber parameters rather than as a Pageable. Rows come back as
 * untyped maps, so callers read fields by key.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import java.util.List;
import java.util.Map;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-manage (ProcessTaskCustomExtendController).
 */
@FeignClient(name = "bpm-manage", contextId = "processTaskCustomExtendClient")
public interface ProcessTaskCustomExtendClient {

    @RequestMapping(value = "/manage/v1/process-task-custom-extend/task-list-undoned", method = RequestMethod.POST)
    Page<Map<String, Object>> todoTaskExtendList(@RequestBody(required = false) List<RequestCondition> requestConditions, @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber);

    @RequestMapping(value = "/manage/v1/process-task-custom-extend/task-list-finished", method = RequestMethod.POST)
    Page<Map<String, Object>> completeTaskExcludeExtendList(@RequestBody(required = false) List<RequestCondition> requestConditions, @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber);

    /**
     * Adds an optional queryType parameter that the other two calls lack; when it is null it is
     * left out of the request.
     */
    @RequestMapping(value = "/manage/v1/process-task-custom-extend/project-all", method = RequestMethod.POST)
    Page<Map<String, Object>> queryProcessInsWithProjectExcludeExtend(@RequestBody(required = false) List<RequestCondition> requestConditions, @RequestParam(name = "queryType", required = false) Integer queryType, @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber);
}
