/*
 * Fetches, with a GET to bpm-manage that takes no parameters, the list served by the
 * all-category-process endpoint, decoded as CategoryProcessDto objects.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import org.springframework.web.bind.annotation.GetMapping;
import cn.syvatec.gtc.workflow.domain.manage.CategoryProcessDto;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;

/**
 * Feign client of bpm-manage (ProcessTaskController).
 */
@FeignClient(name = "bpm-manage", contextId = "processTypeClient")
public interface ProcessTypeClient {


    @GetMapping(value = "/manage/v1/process-tasks/all-category-process")
    List<CategoryProcessDto> getAllTypes();
}
