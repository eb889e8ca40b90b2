/*
 * Reads and saves system configuration entries by code. A lookup for a code with no row yields a
 * fresh Configure carrying only that code, so callers get a non-null object.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.ConfigureRepo;
import cn.syvatec.gtc.sso.manager.ConfigureManager;
import cn.syvatec.gtc.sso.model.entity.Configure;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 系统配置；没有该编码的配置时返回默认配置
 */
@Service
@Transactional
public class ConfigureManagerImpl implements ConfigureManager {

    @Autowired
    private ConfigureRepo<Configure> configureRepo;

    @Override
    public Configure findByCode(String code) {
        Configure configure = configureRepo.findByCode(code);
        // The default is not persisted; it gets a row only if the caller later passes it to save.
        if (configure == null) {
            configure = new Configure();
            configure.setCode(code);
        }
        return configure;
    }

    @Override
    public Configure save(Configure configure) {
        return configureRepo.save(configure);
    }
}
