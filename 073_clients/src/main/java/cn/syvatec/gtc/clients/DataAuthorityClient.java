/*
 * Declares a Spring Cloud OpenFeign client whose method calls become HTTP requests to the service
 * registered as account-app, for data-authority records under /rest/v1/data-authorities. The
 * contextId gives this client its own Feign context, so it can sit beside the other account-app
 * clients without their settings clashing. The configuration class named in the annotation governs
 * how the unannotated Pageable argument of findUserPage is written into the request.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;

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
 * 账号服务：数据权限（056_sso /rest/v1/data-authorities）
 */
@FeignClient(name = "account-app", contextId = "dataAuthorityClient", configuration = PageableEncoderConfiguration.class)
public interface DataAuthorityClient {

    @PostMapping("/rest/v1/data-authorities")
    DataAuthorityDto saveDataAuthority(@RequestBody DataAuthorityDto dataAuthorityDto);

    /**
     * The answer comes back as a raw String rather than a DTO, so any parsing is left to the
     * caller; all three query parameters are declared required.
     */
    @GetMapping("/rest/v1/data-authorities/user")
    String userDataAuthority(@RequestParam("username") String username, @RequestParam("moduleCode") String moduleCode,
                             @RequestParam("code") String code);

    /**
     * Takes the same three keys as userDataAuthority but decodes the reply into a
     * DataAuthorityDto.
     */
    @GetMapping("/rest/v1/data-authorities/user-config")
    DataAuthorityDto findConfigUserAuthority(@RequestParam("username") String username, @RequestParam("moduleCode") String moduleCode,
                                             @RequestParam("code") String code);

    /**
     * username and code are optional, and a null value is dropped from the query string, so
     * passing both as null sends only the paging arguments.
     */
    @GetMapping("/rest/v1/data-authorities/users")
    Page<DataAuthorityDto> findUserPage(Pageable pageable,
        @RequestParam(name = "username", required = false) String username,
        @RequestParam(name = "code", required = false) String code);

    @DeleteMapping("/rest/v1/data-authorities/{id}")
    Boolean deleteAuthority(@PathVariable("id") String id);
}
