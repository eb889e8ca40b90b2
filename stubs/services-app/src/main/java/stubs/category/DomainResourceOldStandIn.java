package stubs.category;

import cn.syvatec.gtc.category.client.DomainResourceClient;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for category-center's older /domain-resource (category.client.DomainResourceClient, as
 * form-app calls it): same store as the /v1 stand-in, answers wrapped in BaseResult.
 */
@RestController
public class DomainResourceOldStandIn implements DomainResourceClient {
    private final CategoryStore store;

    public DomainResourceOldStandIn(CategoryStore store) {
        this.store = store;
    }

    @Override
    public BaseResult<DomainResource> insert(DomainResource entity) {
        store.addResource(entity);
        return BaseResult.makeResult(entity);
    }

    @Override
    public BaseResult<List<DomainResource>> list(String key, String type, int page, int size, Map<String, String> params) {
        return BaseResult.makeResult(store.listResources(key, type));
    }

    @Override
    public BaseResult<DomainResource> get(String id) {
        return BaseResult.makeResultDependingOnExistence(store.resources.get(id), "成功", "资源不存在");
    }

    @Override
    public BaseResult<DomainResource> update(String id, DomainResource entity) {
        synchronized (store) {
            entity.setId(id);
            store.resources.put(id, entity);
        }
        return BaseResult.makeResult(entity);
    }

    @Override
    public BaseResult<DomainResource> delete(String id) {
        return BaseResult.makeResult(store.resources.remove(id));
    }
}
