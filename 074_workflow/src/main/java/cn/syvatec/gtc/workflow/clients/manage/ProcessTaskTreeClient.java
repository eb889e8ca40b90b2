/*
 * Fetches one user's to-do task tree from bpm-manage with a GET; userName is required, and
 * category is an optional filter that Feign drops from the query string when null.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.GetMapping;
import cn.syvatec.gtc.workflow.domain.manage.ProcessTaskTreeDto;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;

/**
 * Feign client of bpm-manage ().
 */
@FeignClient(name = "bpm-manage", contextId = "processTaskTreeClient")
public interface ProcessTaskTreeClient {


    @GetMapping(value = "/manage/v1/process-tasks/task-tree/todo")
    List<ProcessTaskTreeDto> listTodoAllTaskTree(@RequestParam("userName") String userName, @RequestParam(value = "category", required = false) String category);
}
