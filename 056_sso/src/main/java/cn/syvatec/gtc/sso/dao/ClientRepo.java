/*
 * Client repository; findByClientId matches the clientId field rather than the primary key and
 * yields an empty Optional when nothing matches.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Client;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 客户端jpa
 */
public interface ClientRepo<C extends Client> extends JpaRepository<C, String>, JpaSpecificationExecutor<C> {
    Optional<C> findByClientId(String clientId);
}
