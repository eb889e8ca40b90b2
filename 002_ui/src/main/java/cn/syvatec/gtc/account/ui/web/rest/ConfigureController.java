/*
 * Reads and saves the system configuration under /rest/configure. POST stores a ConfigureDto body
 * through ConfigureService, and GET returns the current configuration; both return the service's
 * DTO unchanged.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.ConfigureService;
import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 系统配置控制器
 */
@RestController
@RequestMapping(value = "/rest/configure")
public class ConfigureController {

    @Autowired
    private ConfigureService configureService;

    /**
     * 保存系统配置
     *
     * @param configureDto 系统配置
     * @return
     */
    @ApiOperation(value = "更新配置")
    @PostMapping
    public ConfigureDto saveConfigure(@RequestBody ConfigureDto configureDto) {
        // The response is the DTO returned by saveConfigure, not the request body echoed back.
        return configureService.saveConfigure(configureDto);
    }

    /**
     * 获取系统配置
     *
     * @return
     */
    @ApiOperation(value = "获取配置")
    @GetMapping
    public ConfigureDto getConfigure() {
        // Takes no parameters, so every caller receives the same configuration object from the
        // service.
        return configureService.getConfigure();
    }

}
