/*
 * Persists URL access configurations and rebuilds a per-client in-memory cache of them. saveCache
 * reads every config for a client id, converts them with UrlAccessCfgViewBuilder, and stores the
 * result through UrlAccessCacheUtils under that id. The save method here does not refresh the
 * cache, while delete rebuilds the cache of each affected client after removal.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.UrlAccessConfigRepo;
import cn.syvatec.gtc.sso.dao.spec.UrlAccessConfigSpec;
import cn.syvatec.gtc.sso.domain.mem.UrlAccessCache;
import cn.syvatec.gtc.sso.manager.UrlAccessConfigManager;
import cn.syvatec.gtc.sso.model.builder.UrlAccessCfgViewBuilder;
import cn.syvatec.gtc.sso.model.entity.UrlAccessConfig;
import cn.syvatec.gtc.sso.util.UrlAccessCacheUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class UrlAccessConfigManagerImpl implements UrlAccessConfigManager {

    @Autowired
    private UrlAccessConfigRepo<UrlAccessConfig> urlAccessConfigRepo;
    @Autowired
    private UrlAccessCacheUtils urlAccessCacheUtils;

    @Override
    public UrlAccessConfig save(UrlAccessConfig config) {
        return urlAccessConfigRepo.save(config);
    }

    @Override
    public UrlAccessConfig findById(String id) {
        return StringUtils.isEmpty(id) ? null : urlAccessConfigRepo.findById(id).orElse(null);
    }

    @Override
    public List<UrlAccessConfig> findByIds(Collection<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<>();
        }
        return urlAccessConfigRepo.findAllById(ids);
    }

    @Override
    public List<UrlAccessConfig> list(UrlAccessConfigSpec spec) {
        return urlAccessConfigRepo.findAll(spec);
    }

    @Override
    public void delete(Collection<UrlAccessConfig> configs) {
        if (CollectionUtils.isEmpty(configs)) {
            return;
        }
        // Client ids are collected before deleteAll. Because they go into a set, each client's
        // cache is rebuilt once, however many of its configs are removed.
        Set<String> clientIds = new HashSet<>();
        configs.forEach(config -> clientIds.add(config.getClientId()));
        urlAccessConfigRepo.deleteAll(configs);
        // flush writes the deletes to the database before saveCache runs findByClientId, so the
        // rebuilt cache no longer includes the removed configs.
        urlAccessConfigRepo.flush();
        clientIds.forEach(this::saveCache);
    }

    @Override
    public void saveCache(String clientId) {
        // A new cache object is built on every call. A client whose configs were all deleted still
        // gets an entry, built from the empty query result.
        UrlAccessCache cache = new UrlAccessCache();
        cache.setClientId(clientId);
        cache.setConfigs(UrlAccessCfgViewBuilder.buildList(urlAccessConfigRepo.findByClientId(clientId)));
        urlAccessCacheUtils.addAccessCache(clientId, cache);
    }
}
