package stubs.category;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.common.http.result.PageResult;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * Stand-in for category-center's /v1/domain-category (DomainCategoryClient, and the create, update
 * and delete that the portal's CategoryClient adds).
 */
@RestController
public class DomainCategoryStandIn implements DomainCategoryClient {
    private final CategoryStore store;

    public DomainCategoryStandIn(CategoryStore store) {
        this.store = store;
    }

    @Override
    public PageResult<DomainCategory> list(String fullName, String type) {
        return PageResult.from(store.list(fullName, type));
    }

    @Override
    public DomainCategory get(String id, String type) {
        DomainCategory category = store.find(id, type);
        if (category == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND);
        }
        return category;
    }

    @PostMapping
    @ResponseStatus(HttpStatus.CREATED)
    public String insert(@RequestBody DomainCategory domainCategory,
                         @RequestParam(value = "parentId", required = false) String parentId) {
        return store.addCategory(domainCategory, parentId);
    }

    @PutMapping("{id}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void update(@PathVariable("id") String id, @RequestBody DomainCategory domainCategory) {
        synchronized (store) {
            domainCategory.setId(id);
            store.categories.put(id, domainCategory);
        }
    }

    @DeleteMapping("{id}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable("id") String id) {
        synchronized (store) {
            store.categories.remove(id);
            store.parents.remove(id);
        }
    }
}
