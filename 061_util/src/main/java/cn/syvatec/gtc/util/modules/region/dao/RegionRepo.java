/*
 * Spring Data JPA repository for Region rows keyed by a String id, with queries derived from
 * method names and Specification support for the paged search. The enabled flag is 0 or 1.
 */
package cn.syvatec.gtc.util.modules.region.dao;

import cn.syvatec.gtc.util.modules.region.bean.Region;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RegionRepo<R extends Region> extends JpaRepository<Region, String>, JpaSpecificationExecutor<Region> {

    /**
     * @param enabled {0:禁用，1：启用}
     * @return  获取根目录节点并启用
     */
    List<R> findByParentIsNullAndEnabled(int enabled);

    /**
     * 获取根目录节点
     * @return
     */
    List<R> findByParentIsNull();

    List<R> findByRegionLevelAndEnabled(int  regionLevel, int enabled);

    R findByCode(String code);

    /**
     * Finds another row with this code, for checking uniqueness while editing the row with the
     * given id.
     */
    R findByCodeAndIdNot(String code,String id);

    List<R> findByName(String name);
}
