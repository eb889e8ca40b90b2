/*
 * Forwards each tree CRUD call over HTTP to the peer node that currently holds the entity's shard.
 * The shard is the database connection name recorded in the entity's metadata. Every public method
 * follows the same path: build the peer URL, send the request, and if the peer throws
 * PeerUnreachableException, record this node as the shard owner in the coordination service and
 * repeat the call on the local database implementation. Only that exception triggers the local
 * path, so a missing peer address raises EntityCrudException with no fallback.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.model.domain.dto.EntityTreeMeta;
import cn.syvatec.gtc.model.exception.EntityCrudException;
import cn.syvatec.gtc.model.exception.PeerUnreachableException;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMethod;

@Service
public class EntityTreeCrudServicePeerImpl extends AbstractPeerService implements EntityTreeCrudService {
    private final ObjectMapper objectMapper;
    private final CoordinationService coordinationService;
    private final EntityMetaService entityMetaService;
    /**
     * Holds the concrete local implementation, which receives every call whose peer cannot be
     * reached.
     */
    private final EntityTreeCrudService localEntityTreeCrudService;
    private final HttpClient httpClient;

    @Autowired
    public EntityTreeCrudServicePeerImpl(CoordinationService coordinationService, EntityMetaService entityMetaService, EntityTreeCrudServiceSelfImpl entityTreeCrudServiceSelfImpl, ObjectMapper objectMapper, HttpClient httpClient) {
        this.objectMapper = objectMapper;
        this.coordinationService = coordinationService;
        this.entityMetaService = entityMetaService;
        this.localEntityTreeCrudService = entityTreeCrudServiceSelfImpl;
        this.httpClient = httpClient;
    }

    @Override
    public List<Object> listRoots(EntityTreeMeta tree) {
        String entityName = tree.getEntityName();
        try {
            String url = getPeerLocation(entityName, "/");
            // The peer answers a root listing with a PageResult, and only its data list is
            // returned. When request yields no value, EntityCrudException is thrown instead.
            PageResult<Object> pageResult = request(RequestMethod.GET, url, PageResult.class)
                    .orElseThrow(() -> new EntityCrudException("查询根节点列表失败"));
            return pageResult.getData();
        } catch (PeerUnreachableException ex) {
            return refreshLocalService(entityName).listRoots(tree);
        }
    }

    @Override
    public void save(EntityTreeMeta tree, String path, String jsonString) {
        String entityName = tree.getEntityName();
        try {
            String url = getPeerLocation(entityName, path);
            // The response is discarded. Any failure other than an unreachable peer propagates to
            // the caller unchanged.
            request(RequestMethod.PUT, url, jsonString, Object.class);
        } catch (PeerUnreachableException ex) {
            refreshLocalService(entityName).save(tree, path, jsonString);
        }
    }

    @Override
    public Object get(EntityTreeMeta tree, String path) {
        String entityName = tree.getEntityName();
        try {
            String url = getPeerLocation(entityName, path);
            return request(RequestMethod.GET, url, Object.class)
                    .orElseThrow(() -> new EntityCrudException("查询节点失败"));
        } catch (PeerUnreachableException ex) {
            return refreshLocalService(entityName).get(tree, path);
        }
    }

    @Override
    public void delete(EntityTreeMeta tree, String path) {
        String entityName = tree.getEntityName();
        try {
            String url = getPeerLocation(entityName, path);
            // As with save, the response is ignored and only PeerUnreachableException leads to the
            // local delete.
            request(RequestMethod.DELETE, url, Object.class);
        } catch (PeerUnreachableException ex) {
            refreshLocalService(entityName).delete(tree, path);
        }
    }

    /**
     * Takes over the shard: fetches a fresh version from getNextVersion, records this node as the
     * shard's owner under that version, then returns the local service to run the call.
     */
    private EntityTreeCrudService refreshLocalService(String entityName) {
        String name = getShardNameByEntityName(entityName);
        Long version = coordinationService.getNextVersion();
        coordinationService.updateShardBySelf(name, version);
        return localEntityTreeCrudService;
    }

    /**
     * For base address B, entity "Dept" and path "/a/b", this builds "B/v1/model-trees/Dept/a/b".
     * Only one leading slash is stripped, so "a/b" and "/a/b" give the same URL.
     */
    private String getPeerLocation(String entityName, String path) {
        String baseUrl = coordinationService.getPeerLocation(getShardNameByEntityName(entityName));
        if (baseUrl == null) throw new EntityCrudException("没有可用的节点");
        return String.format(
                "%s/v1/model-trees/%s/%s",
                baseUrl,
                entityName,
                path.replaceFirst("^\\/", "")
        );
    }

    /**
     * The shard name is the entity's database connection name, so all entities sharing a
     * connection share one owner.
     */
    private String getShardNameByEntityName(String entityName) {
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
