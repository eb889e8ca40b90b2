package cn.syvatec.gtc.util.modules.region.service;

import cn.syvatec.gtc.utilclient.common.dto.ProvinceCityCountyDTO;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Region operations exchanged as RegionDTO. importRegions skips codes that already exist and finds
 * parents by parentCode, so a parent must come earlier in the list than its children.
 * validOnlyCode is true when no other region holds the code. List lookups return an empty list,
 * never null. getProCityCounty fills only levels 1 to 4.
 */
public interface RegionService {

    /**
     * 创建大节点|保存非根目录节点
     * @param region
     * @return
     */
    RegionDTO saveOrUpdate(RegionDTO region);

    /**
     * 批量导入region
     * @param regionDTOs
     * @return
     */
    boolean importRegions(List<RegionDTO> regionDTOs);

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
     */
    List<RegionDTO> findByLevel(int level);

    /**
     * 判断区域编码唯一性，true-唯一，false-重复
     * @param id
     * @param code
     * @return
     */
    boolean validOnlyCode(String id,String code);

    /**
     * 根据编码查询
     * @param code
     */
    RegionDTO findByCode(String code);

    /**
     * 根据名称查询
     * @param name
     * @return
     */
     List<RegionDTO> findByName(String name);

    /**
     * 按编码、名称分页查询启用的区域
     * @return
     */
    Page<RegionDTO> searchRegions(RegionDTO regionDto, Pageable page);

    /**
     * 根据id查询
     * @param id
     * @return
     */
     RegionDTO findById(String id);

    /**
     * 根据regionID获取省市县
     *
     * @param id 区域id
     * @return
     */
    ProvinceCityCountyDTO getProCityCounty(String id);

    /**
     * 查找根目录
     * @return
     */
     List<RegionDTO> findRootRegions();

    /**
     * 查找根目录并启用
     * @return
     */
     List<RegionDTO> findRootRegionsEnabled();

    /**
     * 查找下级
     * @param id
     * @return
     */
     List<RegionDTO> findJuniorRegions(String id);

    /**
     * 查找下级启用
     * @param id
     * @return
     */
     List<RegionDTO> findJuniorRegionsEnabled(String id);
}
