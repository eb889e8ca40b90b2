/*
 * Keeps query metadata in a local JPA repository and mirrors each query as a remote domain
 * resource of type "query", matched by query name. Writes save locally and flush first, then
 * create, rewrite or delete the matching remote resources. Reads load local entities and, when an
 * entity has no category, borrow one from its remote resource. Every public method runs in a
 * Spring transaction, so a runtime exception from a remote call after the flush rolls back the
 * local change. Entities passed in or returned are changed in place.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.category.client.v1.DomainResourceClient;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.model.domain.dao.QueryMetaRepository;
import cn.syvatec.gtc.model.domain.entity.QueryMeta;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class QueryMetaServiceImpl implements QueryMetaService {

    /**
     * The Criteria API resolves these by name at query time, so they must match the entity's
     * attribute names or the keyword search throws IllegalArgumentException.
     */
    private static final String DESC_FLD = "description";
    private static final String NAME_FLD = "queryName";

    private final QueryMetaRepository queryMetaRepository;
    private final DomainResourceClient domainResourceClient;
    /**
     * Built once; its name filters every remote list call, and the object itself is attached to
     * every resource this class creates.
     */
    private final ResourceType resourceType;

    @Autowired
    public QueryMetaServiceImpl(QueryMetaRepository queryMetaRepository,
                                DomainResourceClient domainResourceClient) {
        this.queryMetaRepository = queryMetaRepository;
        this.domainResourceClient = domainResourceClient;
        this.resourceType = new ResourceType("query", null);
    }

    @Override
    @Transactional
    public QueryMeta insert(QueryMeta queryMeta) {
        // Flushing first makes database errors surface before any remote resource exists.
        queryMetaRepository.saveAndFlush(queryMeta);
        domainResourceClient.insert(newDomainResourc(queryMeta));
        return queryMeta;
    }

    @Override
    @Transactional
    public QueryMeta get(String queryName) {
        // Null when no query has the name.
        QueryMeta queryMeta = queryMetaRepository.findOne(queryName);
        // An unknown name returns at once, with no remote lookup.
        if (queryMeta == null) {
            return null;
        }
        fillCategory(queryMeta);
        return queryMeta;
    }

    @Override
    @Transactional
    public List<QueryMeta> list() {
        List<QueryMeta> queryMetas = queryMetaRepository.findAll();
        // Each entity without a category costs one remote list call, so N such entities make N
        // calls.
        queryMetas.forEach(this::fillCategory);
        return queryMetas;
    }

    @Override
    @Transactional
    public Page<QueryMeta> list(Pageable pageable) {
        Page<QueryMeta> queryMetas = queryMetaRepository.findAll(pageable);
        queryMetas.forEach(this::fillCategory);
        return queryMetas;
    }

    @Override
    @Transactional
    public Page<QueryMeta> list(String keyWord, Pageable pageable) {
        // For example keyword "abc" becomes "%abc%" and matches it anywhere in the name or the
        // description. A % or _ inside the keyword also acts as a wildcard, and a null keyword
        // becomes the literal pattern "%null%".
        final String likeString = '%' + keyWord + '%';
        Specification<QueryMeta> specification = (root, query, cb) ->
                cb.or(
                        cb.like(root.get(NAME_FLD).as(String.class), likeString),
                        cb.like(root.get(DESC_FLD).as(String.class), likeString));
        Page<QueryMeta> queryMetas = queryMetaRepository.findAll(specification, pageable);
        queryMetas.forEach(this::fillCategory);
        return queryMetas;
    }

    @Override
    @Transactional
    public void update(QueryMeta queryMeta) {
        queryMetaRepository.saveAndFlush(queryMeta);
        // getData() may be null, which the next check treats the same as an empty list.
        List<DomainResource> resources = domainResourceClient.list(queryMeta.getQueryName(), resourceType.getName()).getData();
        // If no remote resource exists, one is created. Otherwise only resources whose category
        // differs from the entity's are rewritten, so an unchanged or missing category makes no
        // remote call.
        if (resources == null || resources.isEmpty()) {
            domainResourceClient.insert(newDomainResourc(queryMeta));
        } else {
            resources.stream()
                    .filter(resource -> queryMeta.getDomainCategory() != null
                            && !resource.getDomainCategory().getId().equals(queryMeta.getDomainCategory().getId()))
                    .forEach(resource -> domainResourceClient.update(resource.getId(), newDomainResourc(queryMeta)));
        }
    }

    @Override
    @Transactional
    public void delete(String queryName) {
        // A name with no local record is a no-op, and remote resources are not touched.
        QueryMeta queryMeta = queryMetaRepository.findOne(queryName);
        if (queryMeta != null) {
            queryMetaRepository.delete(queryMeta);
            List<DomainResource> domainResources = domainResourceClient.list(queryName, resourceType.getName()).getData();
            // Remote resources are deleted one call per resource, after the local delete.
            if (domainResources != null) {
                domainResources.forEach(resource -> domainResourceClient.delete(resource.getId()));
            }
        }
    }

    /**
     * The null id leaves the id unset for the remote side, and the category is copied as is, null
     * included.
     */
    private DomainResource newDomainResourc(QueryMeta queryMeta) {
        return new DomainResource(null, queryMeta.getQueryName(), queryMeta.getDomainCategory(), resourceType);
    }

    private void fillCategory(QueryMeta queryMeta) {
        // A category already set on the entity is kept without any remote call.
        if (queryMeta.getDomainCategory() == null) {
            List<DomainResource> domainResources = domainResourceClient.list(queryMeta.getQueryName(), resourceType.getName()).getData();
            if (domainResources == null || domainResources.isEmpty()) {
                return;
            }
            // With several remote resources, only the first one's category is used.
            queryMeta.setDomainCategory(domainResources.get(0).getDomainCategory());
        }
    }
}
