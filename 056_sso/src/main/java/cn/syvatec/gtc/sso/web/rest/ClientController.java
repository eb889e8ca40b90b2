/*
 * REST endpoints under /rest/v1/clients that forward each call to ClientService, keyed by clientId
 * for single clients. They cover creation, detail, update, scope assignment, deletion, paged
 * search, enable/disable and an existence check. Enable and disable share one service call and
 * differ only in the EnableStatusEnum value passed.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.service.ClientService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * OAuth2 客户端管理接口（ClientManagerClient）
 */
@Api(value = "ClientController", tags = "客户端管理接口")
@RestController
@RequestMapping("/rest/v1/clients")
public class ClientController {

    /**
     * Injected service; every endpoint passes its path, query or body values to it unchanged.
     */
    @Autowired
    private ClientService clientService;

    @ApiOperation("新增客户端")
    @PostMapping
    public ClientDto createClient(@RequestBody ClientDto clientDto) {
        return clientService.createClient(clientDto);
    }

    @ApiOperation("客户端详情")
    @GetMapping("/{clientId}")
    public ClientDto getClientDetail(@PathVariable("clientId") String clientId) {
        return clientService.getClientDetail(clientId);
    }

    @ApiOperation("更新客户端")
    @PutMapping("/{clientId}")
    public ClientDto updateClientDetail(@PathVariable("clientId") String clientId, @RequestBody ClientDto clientDto) {
        // The path clientId is passed separately from the body, so the service receives both.
        return clientService.updateClient(clientId, clientDto);
    }

    @ApiOperation("更新客户端资源域")
    @PostMapping("/{clientId}/scopes")
    public Boolean updateClientScopes(@PathVariable("clientId") String clientId, @RequestBody List<String> scopeIds) {
        // The body lists scope ids, and the service decides what becomes of the client's existing
        // scopes.
        return clientService.updateClientScopes(clientId, scopeIds);
    }

    @ApiOperation("客户端资源域")
    @GetMapping("/{clientId}/scopes")
    public List<ScopeDto> listClientScopes(@PathVariable("clientId") String clientId) {
        return clientService.listClientScopes(clientId);
    }

    @ApiOperation("删除客户端")
    @DeleteMapping("/{clientId}")
    public Boolean deleteClient(@PathVariable("clientId") String clientId) {
        return clientService.deleteClient(clientId);
    }

    @ApiOperation("分页查询客户端")
    @GetMapping
    public Page<ClientDto> listClients(Pageable pageable, @RequestParam(name = "clientId", required = false) String clientId,
                                       @RequestParam(name = "description", required = false) String description) {
        // Spring binds the page, size and sort query parameters into pageable. clientId and
        // description are optional filters that arrive as null when omitted.
        return clientService.listClients(pageable, clientId, description);
    }

    @ApiOperation("启用客户端")
    @PostMapping("/{clientId}/enabled")
    public Boolean enabled(@PathVariable("clientId") String clientId) {
        // Both status endpoints use POST with the target state in the path, e.g. POST
        // /rest/v1/clients/abc/disabled.
        return clientService.changeStatus(clientId, EnableStatusEnum.ENABLED);
    }

    @ApiOperation("禁用客户端")
    @PostMapping("/{clientId}/disabled")
    public Boolean disabled(@PathVariable("clientId") String clientId) {
        return clientService.changeStatus(clientId, EnableStatusEnum.DISABLED);
    }

    @ApiOperation("客户端是否存在")
    @GetMapping("/existed")
    public Boolean checkExist(@RequestParam("clientId") String clientId) {
        // clientId is a required query parameter here rather than a path segment. If it is
        // missing, Spring rejects the request with status 400.
        return clientService.checkExist(clientId);
    }
}
