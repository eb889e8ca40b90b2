/*
 * Region repository: top-level regions, regions of one level, and lookups by code or by name,
 * optionally filtered by the int enabled flag.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Region;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 行政区域jpa
 */
public interface RegionRepo<R extends Region> extends JpaRepository<Region, String>, JpaSpecificationExecutor<Region> {
    List<R> findByParentIsNullAndEnabled(int enabled);

    List<R> findByParentIsNull();

    /**
     * Matches regionLevel and enabled exactly, so both must use the stored int values.
     */
    List<R> findByRegionLevelAndEnabled(int level, int enabled);

    R findByCode(String code);

    R findByCodeAndIdNot(String code, String id);

    /**
     * Returns a list because names need not be unique.
     */
    List<R> findByName(String name);
}
