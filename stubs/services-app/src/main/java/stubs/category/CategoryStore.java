package stubs.category;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.category.common.dto.DomainResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the category-center service (not in the project): categories and the resources
 * filed under them, kept in memory. A category's parent is given by the "parentId" request
 * parameter when it is created; roots have none.
 */
@Component
public class CategoryStore {
    final Map<String, DomainCategory> categories = new LinkedHashMap<>();
    final Map<String, String> parents = new LinkedHashMap<>();
    final Map<String, DomainResource> resources = new LinkedHashMap<>();

    synchronized String addCategory(DomainCategory category, String parentId) {
        String id = category.getId() == null ? UUID.randomUUID().toString() : category.getId();
        category.setId(id);
        categories.put(id, category);
        parents.put(id, parentId);
        return id;
    }

    synchronized String addResource(DomainResource resource) {
        String id = UUID.randomUUID().toString();
        resource.setId(id);
        resources.put(id, resource);
        return id;
    }

    /**
     * The category with the given id or name, with its subtree; resources filtered by type name
     * (an empty type keeps all).
     */
    synchronized DomainCategory find(String idOrName, String type) {
        return categories.values().stream()
                .filter(c -> idOrName.equals(c.getId()) || idOrName.equals(c.getName()))
                .findFirst().map(c -> tree(c, type)).orElse(null);
    }

    /**
     * Roots for an empty fullName, else the named category.
     */
    synchronized List<DomainCategory> list(String fullName, String type) {
        if (fullName == null || fullName.isEmpty()) {
            return categories.values().stream()
                    .filter(c -> parents.get(c.getId()) == null)
                    .map(c -> tree(c, type)).collect(Collectors.toList());
        }
        DomainCategory found = find(fullName, type);
        List<DomainCategory> result = new ArrayList<>();
        if (found != null) {
            result.add(found);
        }
        return result;
    }

    synchronized List<DomainResource> listResources(String key, String type) {
        return resources.values().stream()
                .filter(r -> key == null || key.equals(r.getKey()))
                .filter(r -> type == null || type.isEmpty()
                        || (r.getResourceType() != null && type.equals(r.getResourceType().getName())))
                .map(this::withCategory)
                .collect(Collectors.toList());
    }

    private DomainResource withCategory(DomainResource r) {
        DomainCategory stored = r.getDomainCategory() == null ? null : categories.get(r.getDomainCategory().getId());
        DomainCategory category = r.getDomainCategory();
        if (stored != null) {
            category = new DomainCategory();
            category.setId(stored.getId());
            category.setName(stored.getName());
            category.setDescription(stored.getDescription());
        }
        return new DomainResource(r.getId(), r.getKey(), category, r.getResourceType());
    }

    private DomainCategory tree(DomainCategory c, String type) {
        DomainCategory copy = new DomainCategory();
        copy.setId(c.getId());
        copy.setName(c.getName());
        copy.setDescription(c.getDescription());
        copy.setChildCategories(categories.values().stream()
                .filter(child -> Objects.equals(parents.get(child.getId()), c.getId()))
                .map(child -> tree(child, type)).collect(Collectors.toList()));
        copy.setResources(resources.values().stream()
                .filter(r -> r.getDomainCategory() != null && c.getId().equals(r.getDomainCategory().getId()))
                .filter(r -> type == null || type.isEmpty()
                        || (r.getResourceType() != null && type.equals(r.getResourceType().getName())))
                .map(r -> new DomainResource(r.getId(), r.getKey(), null, r.getResourceType()))
                .collect(Collectors.toList()));
        return copy;
    }
}
