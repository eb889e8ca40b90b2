/*
 * Feign client for page-element permission settings on account-app, offering a filtered list,
 * lookups by id or by module and code, a save, and a bulk delete, each method mapping to one HTTP
 * endpoint under /rest/v1/elements.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.ElementConfDto;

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
 * 账号服务：页面元素权限（056_sso /rest/v1/elements）
 */
@FeignClient(name = "account-app", contextId = "elementClient", configuration = PageableEncoderConfiguration.class)
public interface ElementClient {

    /**
     * All three filters are optional and any passed as null is omitted from the query, so calling
     * with all nulls sends a bare GET.
     */
    @GetMapping("/rest/v1/elements")
    List<ElementConfDto> list(@RequestParam(name = "moduleCode", required = false) String moduleCode,
                              @RequestParam(name = "code", required = false) String code,
                              @RequestParam(name = "description", required = false) String description);

    @GetMapping("/rest/v1/elements/{id}")
    ElementConfDto findById(@PathVariable("id") String id);

    /**
     * The /module path keeps this lookup apart from the id route above; both moduleCode and code
     * are required.
     */
    @GetMapping("/rest/v1/elements/module")
    ElementConfDto findByModuleCode(@RequestParam("moduleCode") String moduleCode, @RequestParam("code") String code);

    @PostMapping("/rest/v1/elements")
    ElementConfDto save(@RequestBody ElementConfDto elementConfDto);

    /**
     * Deletion is a POST to /delete rather than an HTTP DELETE, and the ids arrive as one string
     * parameter; nothing is returned, so a failure can only surface as an exception.
     */
    @PostMapping("/rest/v1/elements/delete")
    void delete(@RequestParam("ids") String ids);
}
