package stubs.category;

import cn.syvatec.gtc.category.client.v1.DomainResourceClient;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.http.result.ResourceResult;

import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * Stand-in for category-center's /v1/domain-resource (DomainResourceClient): resources filed
 * under categories, found by key and type name.
 */
@RestController
public class DomainResourceStandIn implements DomainResourceClient {
    private final CategoryStore store;

    public DomainResourceStandIn(CategoryStore store) {
        this.store = store;
    }

    @Override
    public String insert(DomainResource entity) {
        return store.addResource(entity);
    }

    @Override
    public ResourceResult<List<DomainResource>> list(String key, String type, int page, int size, Map<String, String> params) {
        return ResourceResult.<List<DomainResource>>builder().data(store.listResources(key, type)).build();
    }

    @Override
    public DomainResource get(String id) {
        DomainResource resource = store.resources.get(id);
        if (resource == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND);
        }
        return resource;
    }

    @Override
    public String update(String id, DomainResource entity) {
        synchronized (store) {
            entity.setId(id);
            store.resources.put(id, entity);
        }
        return id;
    }

    @Override
    public String delete(String id) {
        store.resources.remove(id);
        return id;
    }
}
