/*
 * Declares lookup of a Configure by code and saving of one.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.model.entity.Configure;

public interface ConfigureManager {

    Configure findByCode(String code);

    Configure save(Configure configure);
}
