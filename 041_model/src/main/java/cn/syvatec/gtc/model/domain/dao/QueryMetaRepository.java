/*
 * Spring Data JPA repository for saved queries keyed by query name, with paged Specification
 * search.
 */
package cn.syvatec.gtc.model.domain.dao;

import cn.syvatec.gtc.model.domain.entity.QueryMeta;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;

public interface QueryMetaRepository extends JpaRepository<QueryMeta, String> {
    /**
     * The caller builds the filter and page in the Specification and Pageable.
     */
    Page<QueryMeta> findAll(Specification<QueryMeta> spec, Pageable pageable);

    /**
     * Null when no query has the name.
     */
    default QueryMeta findOne(String queryName) {
        return findById(queryName).orElse(null);
    }
}
