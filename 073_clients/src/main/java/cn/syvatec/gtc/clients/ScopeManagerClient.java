/*
 * Feign client for scopes on account-app with three calls: create from a ScopeDto body, a paged
 * list filtered by optional name and alias, and delete by id.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.ScopeDto;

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
 * 账号服务：资源域管理（056_sso /rest/v1/scopes）
 */
@FeignClient(name = "account-app", contextId = "scopeManagerClient", configuration = PageableEncoderConfiguration.class)
public interface ScopeManagerClient {

    /**
     * The ScopeDto is serialized as the request body and the created scope is decoded from the
     * reply.
     */
    @PostMapping("/rest/v1/scopes")
    ScopeDto createNewScope(@RequestBody ScopeDto scopeDto);

    /**
     * A null name or alias is left out of the query, so passing both as null sends only the paging
     * arguments.
     */
    @GetMapping("/rest/v1/scopes")
    Page<ScopeDto> listScopes(Pageable pageable,
        @RequestParam(name = "name", required = false) String name,
        @RequestParam(name = "alias", required = false) String alias);

    /**
     * The id is percent-encoded into the path, and a boxed Boolean is decoded from the reply.
     */
    @DeleteMapping("/rest/v1/scopes/{id}")
    Boolean deleteScope(@PathVariable("id") String id);
}
