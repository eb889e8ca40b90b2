/*
 * Spring Data JPA repository for entity metadata keyed by entity name. It offers paged
 * Specification search, and lookups and counts by owning database connection name. Its default
 * methods wrap the Optional and batch JpaRepository calls under the shorter names the services
 * call.
 */
package cn.syvatec.gtc.model.domain.dao;

import cn.syvatec.gtc.model.domain.entity.EntityMeta;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;

public interface EntityMetaRepository extends JpaRepository<EntityMeta, String> {
    Page<EntityMeta> findAll(Specification<EntityMeta> spec, Pageable pageable);

    /**
     * Spring Data derives both queries from the method names, matching either one connection name
     * or any name in the collection.
     */
    List<EntityMeta> findAllByDatabaseConnectionName(String connectionName);
    List<EntityMeta> findAllByDatabaseConnectionNameIn(Iterable<String> connectionNames);

    /**
     * Returns a boxed count, zero when the connection has no metas.
     */
    Long countAllByDatabaseConnectionName(String connectionName);

    /**
     * Null when no meta has the name.
     */
    default EntityMeta findOne(String entityName) {
        return findById(entityName).orElse(null);
    }

    /**
     * The batch forms the service calls: save, find by names and delete several metas at once.
     */
    default List<EntityMeta> save(Iterable<EntityMeta> entityMetas) {
        return saveAll(entityMetas);
    }

    default List<EntityMeta> findAll(Iterable<String> entityNames) {
        return findAllById(entityNames);
    }

    default void delete(Iterable<EntityMeta> entityMetas) {
        deleteAll(entityMetas);
    }
}
