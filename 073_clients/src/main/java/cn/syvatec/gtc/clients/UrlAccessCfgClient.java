/*
 * Feign client for URL access settings on account-app that lists entries by clientId and
 * accessType, saves one entry, deletes several at once, and fetches one by id.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;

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
 * 账号服务：URL 访问控制配置（056_sso /rest/v1/url-access-cfgs）
 */
@FeignClient(name = "account-app", contextId = "urlAccessCfgClient", configuration = PageableEncoderConfiguration.class)
public interface UrlAccessCfgClient {

    /**
     * Both filters are optional and omitted from the query when null, so two nulls send a bare
     * GET.
     */
    @GetMapping("/rest/v1/url-access-cfgs")
    List<UrlAccessConfigDto> listByClient(@RequestParam(name = "clientId", required = false) String clientId,
                                          @RequestParam(name = "accessType", required = false) String accessType);

    /**
     * One POST path serves save, so the DTO body is the only input.
     */
    @PostMapping("/rest/v1/url-access-cfgs")
    UrlAccessConfigDto save(@RequestBody UrlAccessConfigDto dto);

    /**
     * Deletion is a POST to /delete carrying the ids as one string query parameter; nothing is
     * returned, so a failure can only surface as an exception.
     */
    @PostMapping("/rest/v1/url-access-cfgs/delete")
    void delete(@RequestParam("ids") String ids);

    @GetMapping("/rest/v1/url-access-cfgs/{id}")
    UrlAccessConfigDto queryById(@PathVariable("id") String id);
}
