/*
 * Feign client for operation definitions on account-app, shaped like the module-type client:
 * create and update on one path told apart by POST and PUT, delete and lookup by id, a code
 * uniqueness check, and an unpaged list of all entries.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.OperationDto;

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
 * 账号服务：操作管理（056_sso /rest/v1/operations）
 */
@FeignClient(name = "account-app", contextId = "operationManagerClient", configuration = PageableEncoderConfiguration.class)
public interface OperationManagerClient {

    /**
     * The whole OperationDto is serialized as the request body; updateOperation sends the same
     * shape with PUT.
     */
    @PostMapping("/rest/v1/operations")
    OperationDto createOperation(@RequestBody OperationDto operationDto);

    @PutMapping("/rest/v1/operations")
    OperationDto updateOperation(@RequestBody OperationDto operationDto);

    @DeleteMapping("/rest/v1/operations/{id}")
    Boolean deleteOperation(@PathVariable("id") String id);

    @GetMapping("/rest/v1/operations/{id}")
    OperationDto findById(@PathVariable("id") String id);

    /**
     * A null id is omitted from the query and only code is sent.
     */
    @GetMapping("/rest/v1/operations/valid-code")
    Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code);

    /**
     * Has no parameters, so the whole set comes back in one response.
     */
    @GetMapping("/rest/v1/operations")
    List<OperationDto> findAll();
}
