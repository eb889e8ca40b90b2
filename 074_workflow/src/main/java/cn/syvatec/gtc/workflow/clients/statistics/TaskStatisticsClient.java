/*
 * Feign client to bpm-statistics with a single GET that lists one user's active tasks as
 * StatisticsTaskDto objects.
 */
package cn.syvatec.gtc.workflow.clients.statistics;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Feign client of bpm-statistics (TaskStatisticsController).
 */
@FeignClient(name = "bpm-statistics", contextId = "taskStatisticsClient")
public interface TaskStatisticsClient {

    /**
     * The user id fills the path segment, and the answer is the decoded JSON list.
     */
    @GetMapping(value = "/rest/task-statistics/v1/users/{userId}/active-tasks")
    List<StatisticsTaskDto> getActiveByUserId(@PathVariable("userId") String userId);
}
