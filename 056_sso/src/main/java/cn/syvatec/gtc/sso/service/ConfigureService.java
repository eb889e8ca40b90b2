/*
 * Saves and reads back a configuration; getConfigure takes no key.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;

public interface ConfigureService {
    ConfigureDto saveConfigure(ConfigureDto configureDto);

    ConfigureDto getConfigure();
}
