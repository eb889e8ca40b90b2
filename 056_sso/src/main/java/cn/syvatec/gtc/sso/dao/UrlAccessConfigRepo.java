/*
 * URL access configuration repository listing all entries of a client, or only those of one access
 * type.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.UrlAccessConfig;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface UrlAccessConfigRepo<I extends UrlAccessConfig> extends JpaRepository<I, String>, JpaSpecificationExecutor<I> {
    List<I> findByClientId(String clientId);

    /**
     * Both values must match exactly; empty list when none match.
     */
    List<I> findByClientIdAndAccessType(String clientId, String accessType);
}
