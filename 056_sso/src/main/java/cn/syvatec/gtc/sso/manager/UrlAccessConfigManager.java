/*
 * Declares persistence operations for per-client URL access configurations: saving, lookup by one
 * id or several ids, listing by a spec, deletion, and loading one client's whole configuration set
 * into the access-rule cache.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.dao.spec.UrlAccessConfigSpec;
import cn.syvatec.gtc.sso.model.entity.UrlAccessConfig;

import java.util.Collection;
import java.util.List;

public interface UrlAccessConfigManager {

    UrlAccessConfig save(UrlAccessConfig config);

    UrlAccessConfig findById(String id);

    List<UrlAccessConfig> findByIds(Collection<String> ids);

    List<UrlAccessConfig> list(UrlAccessConfigSpec spec);

    /**
     * 删除配置并刷新各自客户端的缓存
     */
    void delete(Collection<UrlAccessConfig> configs);

    /**
     * 把客户端的全部配置写入访问规则缓存
     */
    void saveCache(String clientId);
}
