/*
 * Reads task-statistics records by task id and returns either the record's DTO or a flag telling
 * whether the task belongs to a special node; per-user notice counts are delegated to
 * TaskExtendService.
 */
package cn.syvatec.gtc.workflow.manage.web.rest;

import cn.syvatec.gtc.workflow.domain.manage.MessagesNumDto;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.manage.StatisticsTaskType;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.service.TaskExtendService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "SimpleProcessRestController", tags = "任务统计控制层")
@RestController
@RequestMapping(value = "/manage/v1")
public class StatisticsTaskRestController {
    @Autowired
    private TaskExtendService taskExtendService;

    @Autowired
    private StatisticsTaskManager statisticsTaskManageService;

    @ApiOperation("根据任务id查询任务统计表任务记录")
    @GetMapping(value = "/statistics-task/tasks/{id}")
    public StatisticsTaskDto getById(@PathVariable("id") String id) {
        // When no record exists for the id, the response body is null.
        StatisticsTask bean = statisticsTaskManageService.selectByTaskId(id);
        if (bean != null) {
            return bean.getBean();
        }
        return null;
    }

    @ApiOperation("根据任务id判断是否特殊节点（阅办、协办）下的任务")
    @GetMapping(value = "/statistics-task/tasks/by-task/{taskId}")
    public Map<String, Boolean> getTasksByTaskId(@PathVariable("taskId") String taskId) {
        StatisticsTask bean = statisticsTaskManageService.selectByTaskId(taskId);
        // True only when a record exists and its task type differs from the COMMON status; a
        // missing record counts as an ordinary task, so the key is always present and is then
        // false.
        return Collections.singletonMap("isSpecReasTask", bean != null && !StatisticsTaskType.COMMON.getStatus().equals(bean.getTaskType()));
    }

    @ApiOperation("根据用户名获取待办和待认领的任务数目")
    @GetMapping(value = "/statistics-task/task-message/count")
    public MessagesNumDto getActiveByUserId(@RequestParam("useName") String useName) {
        // The request parameter is spelled useName; the counting is done entirely by the service.
        return taskExtendService.getTaskNoticeNum(useName);
    }
}
