/*
 * Declares the account-app authority endpoints as a Feign client; Spring builds the implementation
 * and sends each call as the HTTP request given in its mapping. contextId keeps this client's bean
 * and configuration apart from the other account-app clients that share the service name, and
 * PageableEncoderConfiguration is applied to its requests.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;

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
 * 账号服务：授权管理（056_sso /rest/v1/authorities）
 */
@FeignClient(name = "account-app", contextId = "authorityManagerClient", configuration = PageableEncoderConfiguration.class)
public interface AuthorityManagerClient {

    @PostMapping("/rest/v1/authorities")
    AuthorityDto createAuthority(@RequestBody AuthorityDto authorityDto);

    @PutMapping("/rest/v1/authorities")
    AuthorityDto updateAuthority(@RequestBody AuthorityDto authorityDto);

    /**
     * Deletes by path id and returns the service's Boolean answer.
     */
    @DeleteMapping("/rest/v1/authorities/{id}")
    Boolean deleteAuthority(@PathVariable("id") String id);

    @GetMapping("/rest/v1/authorities/{id}")
    AuthorityDto findById(@PathVariable("id") String id);

    /**
     * Sends the operation ids as a JSON list in the body, to be attached to the authority named in
     * the path.
     */
    @PostMapping("/rest/v1/authorities/{id}/operations")
    Boolean addOperation(@PathVariable("id") String id, @RequestBody List<String> operationIds);

    /**
     * Detaching operations is a POST to .../operations/delete, so the id list can travel in the
     * request body.
     */
    @PostMapping("/rest/v1/authorities/{id}/operations/delete")
    Boolean removeOperationRef(@PathVariable("id") String id, @RequestBody List<String> operationIds);

    /**
     * The dto in the body carries the query conditions, and the matching authorities come back as
     * a list.
     */
    @PostMapping("/rest/v1/authorities/query")
    List<AuthorityDto> findAuthorities(@RequestBody AuthorityDto authorityDto);

    /**
     * username and url are required query parameters, while method is optional and may be passed
     * as null.
     */
    @GetMapping("/rest/v1/authorities/url")
    List<AuthorityDto> findUrlAuthorities(@RequestParam("username") String username, @RequestParam("url") String url,
                                          @RequestParam(name = "method", required = false) String method);

    /**
     * Looks up the user's authorities within one module, given by moduleCode.
     */
    @GetMapping("/rest/v1/authorities/module")
    List<AuthorityDto> findModuleAuthorities(@RequestParam("username") String username, @RequestParam("moduleCode") String moduleCode);
}
