/*
 * Configuration repository whose one added query finds an entry by code, giving null when absent
 * and throwing when several share it.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Configure;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 配置信息jpa
 */
public interface ConfigureRepo<C extends Configure> extends JpaRepository<C, String>, JpaSpecificationExecutor<C> {
    Configure findByCode(String code);
}
