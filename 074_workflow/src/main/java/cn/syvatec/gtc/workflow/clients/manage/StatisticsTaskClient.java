/*
 * Reads task statistics from bpm-manage, either one StatisticsTaskDto by its own id or a
 * string-to-Boolean map for a task id. Both are GETs that carry the id in the path, under
 * different path prefixes.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import java.util.Map;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Feign client of bpm-manage (StatisticsTaskRestController).
 */
@FeignClient(name = "bpm-manage", contextId = "statisticsTaskClient")
public interface StatisticsTaskClient {

    @GetMapping(value = "/manage/v1/statistics-task/tasks/{id}")
    StatisticsTaskDto getById(@PathVariable("id") String id);

    @GetMapping(value = "/manage/v1/statistics-task/tasks/by-task/{taskId}")
    Map<String, Boolean> getTasksByTaskId(@PathVariable("taskId") String taskId);
}
