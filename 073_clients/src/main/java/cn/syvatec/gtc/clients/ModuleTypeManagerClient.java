/*
 * Feign client for module types on account-app, offering create and update on one path by POST and
 * PUT, delete and lookup by id, a code uniqueness check, and a full unpaged list.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;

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
 * 账号服务：功能模块类型管理（056_sso /rest/v1/module-types）
 */
@FeignClient(name = "account-app", contextId = "moduleTypeManagerClient", configuration = PageableEncoderConfiguration.class)
public interface ModuleTypeManagerClient {

    /**
     * The DTO is serialized as the request body; update sends the same shape with PUT.
     */
    @PostMapping("/rest/v1/module-types")
    ModuleTypeDto create(@RequestBody ModuleTypeDto moduleTypeDto);

    @PutMapping("/rest/v1/module-types")
    ModuleTypeDto update(@RequestBody ModuleTypeDto moduleTypeDto);

    @DeleteMapping("/rest/v1/module-types/{id}")
    Boolean delete(@PathVariable("id") String id);

    @GetMapping("/rest/v1/module-types/{id}")
    ModuleTypeDto findById(@PathVariable("id") String id);

    /**
     * code is always sent and id only when non-null; the Boolean answer is decoded from the
     * response body.
     */
    @GetMapping("/rest/v1/module-types/valid-code")
    Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code);

    /**
     * Returns every type in one response, with no paging or filter parameters.
     */
    @GetMapping("/rest/v1/module-types")
    List<ModuleTypeDto> findAll();
}
