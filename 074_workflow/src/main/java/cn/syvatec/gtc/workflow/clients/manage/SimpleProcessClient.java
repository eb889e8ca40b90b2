/*
 * Sends a transfer request for one task to bpm-manage; the task id fills the {id} path segment,
 * the TransferData object is posted as the JSON body, and nothing is returned.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.workflow.domain.manage.TransferData;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Feign client of bpm-manage (SimpleProcessRestController).
 */
@FeignClient(name = "bpm-manage", contextId = "simpleProcessClient")
public interface SimpleProcessClient {

    @PostMapping(value = "/manage/v1/simple-process/tasks/{id}/transfer")
    void transferProcess(@PathVariable("id") String taskId, @RequestBody TransferData data);
}
