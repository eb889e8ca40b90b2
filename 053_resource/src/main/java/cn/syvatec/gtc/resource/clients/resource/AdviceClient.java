/*
 * Queries, saves and deletes advice records on the resource-core service through a Feign proxy,
 * and returns queries as a Spring Data page.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.Advice;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping(value = "/advice")
public interface AdviceClient {

    /**
     * Only one condition string is sent and no Pageable, so the server picks the page number and
     * size.
     */
    @GetMapping(value = "/query/condition")
    Page<Advice> getAdvice(@RequestParam(name = "condition") String condition);

    @PostMapping(value = "/save")
    Boolean saveAdvice(@RequestBody Advice advice);

    @PostMapping(value = "/delete")
    Boolean deleteAdvice(@RequestParam(name = "id") String id);
}
