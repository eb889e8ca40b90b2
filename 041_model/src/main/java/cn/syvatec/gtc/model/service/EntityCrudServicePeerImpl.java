/*
 * Routes model-instance operations to the node that holds the entity's shard, and falls back to
 * local handling when that node cannot be reached. The shard name is the database connection name
 * in the entity's metadata, and coordination maps it to a peer location. Each call becomes an HTTP
 * request to that location under v1/models/entityName, plus any id and field path. It is sent
 * through request from AbstractPeerService, which uses the ObjectMapper and HttpClient exposed
 * here. When request throws PeerUnreachableException, the method claims the shard for this node
 * under a new version and repeats the same call on the local service.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.model.exception.EntityCrudException;
import cn.syvatec.gtc.model.exception.PeerUnreachableException;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.http.client.HttpClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMethod;

@Service
public class EntityCrudServicePeerImpl extends AbstractPeerService implements EntityCrudService {
    private final CoordinationService coordinationService;
    private final EntityMetaService entityMetaService;
    /**
     * Injected as the self implementation; every operation here falls back to it when the peer is
     * unreachable.
     */
    private final EntityCrudService localEntityCrudService;
    private final ObjectMapper objectMapper;
    private final HttpClient httpClient;

    @Autowired
    public EntityCrudServicePeerImpl(CoordinationService coordinationService,
            EntityMetaService entityMetaService,
            EntityCrudServiceQueryServiceSelfImpl localEntityCrudService,
            ObjectMapper objectMapper,
            HttpClient httpClient) {
        this.objectMapper = objectMapper;
        this.coordinationService = coordinationService;
        this.entityMetaService = entityMetaService;
        this.localEntityCrudService = localEntityCrudService;
        this.httpClient = httpClient;
    }

    @Override
    public Serializable insert(String entityName, String jsonString) {
        try {
            // The peer returns the created id as a String; an empty response raises
            // EntityCrudException instead of retrying locally.
            return request(RequestMethod.POST, getPeerLocation(entityName), jsonString, String.class)
                    .orElseThrow(() -> new EntityCrudException("模型创建失败"));
        } catch (PeerUnreachableException ex) {
            return refreshLocalService(entityName).insert(entityName, jsonString);
        }
    }

    @Override
    public <T extends Serializable> Object get(String entityName, T id, String... fieldChain) {
        try {
            // The id and each field name are joined with slashes: id 7 with fieldChain owner, name
            // gives 7/owner/name.
            String entityPath = Lists
                    .asList(id.toString(), fieldChain)
                    .stream()
                    .reduce((left, right) -> String.format("%s/%s", left, right))
                    .orElseThrow(() -> new EntityCrudException("不正确的模型实例路径"));
            String peerLocation = String.format("%s/%s", getPeerLocation(entityName), entityPath);
            // An empty peer response yields null.
            return request(RequestMethod.GET, peerLocation, Object.class).orElse(null);
        } catch (PeerUnreachableException ex) {
            return refreshLocalService(entityName).get(entityName, id, fieldChain);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Object> list(String entityName, String proId) {
        try {
            String peerLocation = getPeerLocation(entityName);
            // A null or empty proId sends no query parameters; otherwise proId is the only one.
            List<Pair<String, Object>> pairs = Strings.isNullOrEmpty(proId) ?
                    null :
                    Collections.singletonList(Pair.of("proId", proId));
            PageResult<Object> result = (PageResult<Object>) request(RequestMethod.GET, peerLocation, pairs, PageResult.class)
                    .orElseThrow(() -> new EntityCrudException("模型查询失败"));
            // Only the data list is returned; the paging details in the peer's result are dropped.
            return result.getData();
        } catch (PeerUnreachableException ex) {
            return refreshLocalService(entityName).list(entityName, proId);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Page<Object> list(String entityName, String proId, Pageable pageable) {
        try {
            String peerLocation = getPeerLocation(entityName);
            List<Pair<String, Object>> pairs = getPairsFromPageable(pageable);
            // Unlike the unpaged list, an empty proId is still sent here; only null is skipped.
            if (null != proId) pairs.add(Pair.of("proId", proId));
            PageResult<Object> result = (PageResult<Object>) request(RequestMethod.GET, peerLocation, pairs, PageResult.class)
                    .orElseThrow(() -> new EntityCrudException("模型查询失败"));
            return result.toPage();
        } catch (PeerUnreachableException ex) {
            return refreshLocalService(entityName).list(entityName, proId, pageable);
        }
    }

    @Override
    public <T extends Serializable> void update(String entityName, T id, String jsonString) {
        try {
            String peerLocation = String.format("%s/%s", getPeerLocation(entityName), id.toString());
            // The response body is not read, so the outcome changes only when
            // PeerUnreachableException is thrown.
            request(RequestMethod.PUT, peerLocation, jsonString, PageResult.class);
        } catch (PeerUnreachableException ex) {
            refreshLocalService(entityName).update(entityName, id, jsonString);
        }
    }

    @Override
    public <T extends Serializable> void updateFields(String entityName, T id, String jsonString) {
        try {
            String peerLocation = String.format("%s/%s", getPeerLocation(entityName), id.toString());
            // Sent as PATCH instead of PUT; otherwise handled the same way as update.
            request(RequestMethod.PATCH, peerLocation, jsonString, PageResult.class);
        } catch (PeerUnreachableException ex) {
            refreshLocalService(entityName).updateFields(entityName, id, jsonString);
        }
    }

    @Override
    public <T extends Serializable> void delete(String entityName, T id) {
        try {
            String peerLocation = String.format("%s/%s", getPeerLocation(entityName), id.toString());
            request(RequestMethod.DELETE, peerLocation, Void.class);
        } catch (PeerUnreachableException ex) {
            refreshLocalService(entityName).delete(entityName, id);
        }
    }

    /**
     * Takes a new version and registers this node for the shard before handing back the local
     * service, which then serves the call.
     */
    private EntityCrudService refreshLocalService(String entityName) {
        String shardName = getShardNameByEntityName(entityName);
        Long version = coordinationService.getNextVersion();
        coordinationService.updateShardBySelf(shardName, version);
        return localEntityCrudService;
    }

    private String getPeerLocation(String entityName) {
        String peerLocation = coordinationService.getPeerLocation(getShardNameByEntityName(entityName));
        // A shard with no known location fails with EntityCrudException.
        if (peerLocation == null) throw new EntityCrudException("没有可用的节点");
        return String.format("%s/v1/models/%s", peerLocation, entityName);
    }

    private String getShardNameByEntityName(String entityName) {
        // The connection name doubles as the shard name, matching the names
        // DatabaseMetaServiceSelfImpl announces to coordination.
        return entityMetaService.get(entityName).getDatabaseConnectionName();
    }

    @Override
    protected ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    @Override
    protected HttpClient getHttpClient() {
        return httpClient;
    }
}
