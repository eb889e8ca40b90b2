/*
 * Declares the account-app OAuth2 client-management endpoints as a Feign client keyed by clientId
 * in the path. contextId separates its bean from the other account-app clients, and
 * PageableEncoderConfiguration is applied to how its requests are encoded, which matters for the
 * paged listClients call.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.ClientDto;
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
 * 账号服务：OAuth2 客户端管理（056_sso /rest/v1/clients）
 */
@FeignClient(name = "account-app", contextId = "clientManagerClient", configuration = PageableEncoderConfiguration.class)
public interface ClientManagerClient {

    @PostMapping("/rest/v1/clients")
    ClientDto createClient(@RequestBody ClientDto clientDto);

    @GetMapping("/rest/v1/clients/{clientId}")
    ClientDto getClientDetail(@PathVariable("clientId") String clientId);

    /**
     * The clientId in the path identifies which client to update; the dto in the body carries the
     * new details.
     */
    @PutMapping("/rest/v1/clients/{clientId}")
    ClientDto updateClientDetail(@PathVariable("clientId") String clientId, @RequestBody ClientDto clientDto);

    /**
     * Sends the scope ids as a JSON list in the body for the client named in the path.
     */
    @PostMapping("/rest/v1/clients/{clientId}/scopes")
    Boolean updateClientScopes(@PathVariable("clientId") String clientId, @RequestBody List<String> scopeIds);

    @GetMapping("/rest/v1/clients/{clientId}/scopes")
    List<ScopeDto> listClientScopes(@PathVariable("clientId") String clientId);

    @DeleteMapping("/rest/v1/clients/{clientId}")
    Boolean deleteClient(@PathVariable("clientId") String clientId);

    /**
     * The Pageable carries no annotation, so how it is written into the request is left to the
     * configured encoder; the clientId and description filters are optional.
     */
    @GetMapping("/rest/v1/clients")
    Page<ClientDto> listClients(Pageable pageable,
        @RequestParam(name = "clientId", required = false) String clientId,
        @RequestParam(name = "description", required = false) String description);

    /**
     * Enabling and disabling are body-less POSTs to separate paths, each returning the service's
     * Boolean.
     */
    @PostMapping("/rest/v1/clients/{clientId}/enabled")
    Boolean enabled(@PathVariable("clientId") String clientId);

    @PostMapping("/rest/v1/clients/{clientId}/disabled")
    Boolean disabled(@PathVariable("clientId") String clientId);

    /**
     * clientId goes in the query string, and the Boolean answer tells whether that id already
     * exists.
     */
    @GetMapping("/rest/v1/clients/existed")
    Boolean checkExist(@RequestParam("clientId") String clientId);
}
