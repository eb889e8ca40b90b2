/*
 * Declares the account-app system-configuration endpoints as a Feign client: one POST saves a
 * configuration dto and one GET reads the current one. contextId keeps its bean apart from the
 * other account-app clients.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;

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
 * 账号服务：系统配置（056_sso /rest/v1/configure）
 */
@FeignClient(name = "account-app", contextId = "configManagerClient", configuration = PageableEncoderConfiguration.class)
public interface ConfigManagerClient {

    /**
     * Sends the dto as the request body and returns the saved result from the service.
     */
    @PostMapping("/rest/v1/configure")
    ConfigureDto saveConfigure(@RequestBody ConfigureDto configureDto);

    /**
     * Takes no arguments; the service returns a single configuration object.
     */
    @GetMapping("/rest/v1/configure")
    ConfigureDto getConfigure();
}
