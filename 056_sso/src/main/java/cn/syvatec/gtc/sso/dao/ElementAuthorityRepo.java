package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.ElementAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * Element-authority repository: an element is found by its module plus code, and one native delete
 * drops all gt_element_authority rows of a module.
 */
public interface ElementAuthorityRepo<S extends ElementAuthority> extends JpaRepository<S, String>, JpaSpecificationExecutor<S> {
    S findByModuleAndCode(Module module,String code);

    /**
     * Clears the module's elements in one statement, without loading them; entities already in the
     * persistence context stay stale.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_element_authority WHERE module_id = ?1", nativeQuery = true)
    void deleteElementAuthority(String moduleId);
}
