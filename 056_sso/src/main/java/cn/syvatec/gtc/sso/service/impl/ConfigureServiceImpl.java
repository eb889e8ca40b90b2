/*
 * Reads and overwrites the system configuration row found by Constant.SYS_CONFIG_CODE. Saving
 * never creates that row; it loads the existing one and copies the DTO onto it. The row must
 * therefore exist first, because Spring's BeanUtils rejects a null target with an exception.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;
import cn.syvatec.gtc.sso.manager.ConfigureManager;
import cn.syvatec.gtc.sso.model.builder.ConfigureViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Configure;
import cn.syvatec.gtc.sso.service.ConfigureService;
import cn.syvatec.gtc.sso.util.Constant;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统配置：只有编码为 default 的一份
 */
@Service
@Transactional(readOnly = true)
public class ConfigureServiceImpl implements ConfigureService {

    @Autowired
    private ConfigureManager configureManager;

    @Override
    @Transactional
    public ConfigureDto saveConfigure(ConfigureDto configureDto) {
        Configure configure = configureManager.findByCode(Constant.SYS_CONFIG_CODE);
        // Copies every matching property, nulls included, so a null in the DTO blanks that field.
        // Only id, code and createAt keep their stored values, which keeps this the same single
        // row.
        BeanUtils.copyProperties(configureDto, configure, "id", "code", "createAt");
        return ConfigureViewBuilder.build(configureManager.save(configure));
    }

    @Override
    public ConfigureDto getConfigure() {
        return ConfigureViewBuilder.build(configureManager.findByCode(Constant.SYS_CONFIG_CODE));
    }
}
