/*
 * Data-resource repository that finds a resource by its module plus code and clears the
 * gt_data_authority rows that point at one resource.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.DataResource;
import cn.syvatec.gtc.sso.model.entity.Module;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据资源jpa
 */
public interface DataResourceRepo<D extends DataResource> extends JpaRepository<DataResource, String>, JpaSpecificationExecutor<DataResource> {
    D  findByModuleAndCode(Module module,String code);

    /**
     * Native delete that joins or opens a transaction and rolls back on any exception; it bypasses
     * the persistence context, so DataAuthority entities already loaded are not updated.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_data_authority WHERE resource_id = ?1", nativeQuery = true)
    void deleteDataAuthority(String resourceId);
}
