/*
 * Feign client managing login page templates on account-app. Create and update share one path and
 * differ only by POST versus PUT, lookups go by id or by code, and listing is paged with optional
 * code and desc filters. checkCodeExist asks the server whether a code is already present.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;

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
 * 账号服务：登录页面模板（056_sso /rest/v1/login-models）
 */
@FeignClient(name = "account-app", contextId = "loginModelManagerClient", configuration = PageableEncoderConfiguration.class)
public interface LoginModelManagerClient {

    /**
     * The whole LoginModelDto is serialized as the request body; updateConfigure below sends the
     * same shape with PUT on the same path.
     */
    @PostMapping("/rest/v1/login-models")
    LoginModelDto createConfigure(@RequestBody LoginModelDto loginModelDto);

    @PutMapping("/rest/v1/login-models")
    LoginModelDto updateConfigure(@RequestBody LoginModelDto loginModelDto);

    /**
     * The code goes into the URL path and is percent-encoded there; the /code/ prefix keeps this
     * route apart from the id lookup below.
     */
    @GetMapping("/rest/v1/login-models/code/{code}")
    LoginModelDto findLoginModelByCode(@PathVariable("code") String code);

    @GetMapping("/rest/v1/login-models/{id}")
    LoginModelDto findLoginModel(@PathVariable("id") String id);

    /**
     * A null code or desc is omitted from the query, and paging travels in the Pageable argument.
     */
    @GetMapping("/rest/v1/login-models")
    Page<LoginModelDto> listLoginModels(Pageable pageable,
        @RequestParam(name = "code", required = false) String code,
        @RequestParam(name = "desc", required = false) String desc);

    @DeleteMapping("/rest/v1/login-models/{id}")
    Boolean deleteLoginModel(@PathVariable("id") String id);

    /**
     * Sends the code as a required query parameter and decodes a boxed Boolean from the response.
     */
    @GetMapping("/rest/v1/login-models/existed")
    Boolean checkCodeExist(@RequestParam("code") String code);
}
