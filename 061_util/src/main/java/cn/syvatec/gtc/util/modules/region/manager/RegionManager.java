package cn.syvatec.gtc.util.modules.region.manager;

import cn.syvatec.gtc.util.modules.region.bean.Region;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Persistence operations on the region tree. Roots are level 1, and each child is one level deeper
 * than its parent. saveOrUpdate recomputes the level from the stored parent, while save persists
 * the entity as given. Disable and enable apply to the whole subtree. Lookups by level,
 * root-enabled and junior-enabled return enabled regions only.
 */
public interface RegionManager{

    /**
     * 创建大节点|保存非根目录节点
     *
     * @param regionDto
     * @return
     */
     Region saveOrUpdate(Region regionDto);


    /**
     * @param region
     * @return
     */
     Region save(Region region);

    /**
     * 删除节点
     *
     * @param id
     */
     void deleteRegion(String id);

    /**
     * 逻辑删除、禁用

     * @param id
     */
     void disableRegion(String id);

    /**
     * 启用区域
     *
     * @param id
     */
     void enableRegion(String id);

    /**
     * 根据声明级别获取节点
     * @param level
     * @return
     */
     List<Region> findByLevel(int level);


    /**
     * 根据编码查询
     * @param code
     */
     Region findByCode(String code);

    /**
     * 根据编码查询id是否重复
     * @param code
     * @return
     */
     Region findByCodeAndIdNot(String code,String id);

    /**
     * @param name
     * @return
     */
     List<Region> findByName(String name);

    /**
     * 按编码、名称分页查询启用的区域
     * @return
     */
     Page<Region> searchRegions(RegionDTO regionDto, Pageable page);

    /**
     * 根据id查询
     * @param id
     * @return
     */
     Region findById(String id);

    /**
     * 查找根目录
     * @return
     */
     List<Region> findRootRegions();

    /**
     * 查找根目录并启用
     * @return
     */
     List<Region> findRootRegionsEnabled();

    /**
     * 查找下级
     * @param id
     * @return
     */
     List<Region> findJuniorRegions(String id);


    /**
     * 查找启用下级
     * @param id
     * @return
     */
     List<Region> findJuniorRegionsEnabled(String id);
}
