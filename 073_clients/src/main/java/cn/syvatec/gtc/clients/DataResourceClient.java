/*
 * Feign client for data-resource entries on account-app, covering lookup by module and code,
 * creation, and deletion by id, with its own contextId so its Feign settings stay apart from
 * sibling clients.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;

import java.util.List;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 账号服务：数据资源（056_sso /rest/v1/data-resources）
 */
@FeignClient(name = "account-app", contextId = "dataResourceClient", configuration = PageableEncoderConfiguration.class)
public interface DataResourceClient {

    /**
     * Both moduleCode and code are required query parameters on the fixed /code path.
     */
    @GetMapping("/rest/v1/data-resources/code")
    DataResourceDto getDataResource(@RequestParam("moduleCode") String moduleCode, @RequestParam("code") String code);

    /**
     * Unlike most create calls in this package, the fields travel as query parameters rather than
     * a request body; url is optional and a null value leaves it out of the request.
     */
    @PostMapping("/rest/v1/data-resources")
    DataResourceDto saveDataResource(@RequestParam("moduleCode") String moduleCode, @RequestParam("name") String name,
                                     @RequestParam("code") String code, @RequestParam(name = "url", required = false) String url);

    @DeleteMapping("/rest/v1/data-resources/{id}")
    Boolean deleteDataResource(@PathVariable("id") String id);
}
