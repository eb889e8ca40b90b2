/*
 * REST endpoints under /rest/v1/configure that read and save the system configuration through
 * ConfigureService. Neither endpoint takes an id, so both address the single configuration as a
 * whole rather than a list of entries.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;
import cn.syvatec.gtc.sso.service.ConfigureService;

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
 * 系统配置接口（ConfigManagerClient）
 */
@Api(value = "ConfigureController", tags = "系统配置接口")
@RestController
@RequestMapping("/rest/v1/configure")
public class ConfigureController {

    /**
     * Injected service holding all configuration logic.
     */
    @Autowired
    private ConfigureService configureService;

    @ApiOperation("保存系统配置")
    @PostMapping
    public ConfigureDto saveConfigure(@RequestBody ConfigureDto configureDto) {
        // Passes the whole body to saveConfigure and returns the dto the service gives back.
        return configureService.saveConfigure(configureDto);
    }

    @ApiOperation("系统配置")
    @GetMapping
    public ConfigureDto getConfigure() {
        // Takes no parameters and returns whatever the service currently reports.
        return configureService.getConfigure();
    }
}
