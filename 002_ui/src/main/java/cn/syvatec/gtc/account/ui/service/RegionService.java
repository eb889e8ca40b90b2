package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.ProvinceCityCountyDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;

import java.util.List;

/**
 * @description 行政区域相关接口定义 符合一般性命名规范
 */
public interface RegionService {

    /**
     *  查找某个行政区域
     *
     * @param id
     * @return regionDto
     */
    RegionDto findRegionById(String id);

    /**
     *  校验code是否可用
     *
     * @param id
     * @param code
     * @return boolean
     */
    boolean validOnlyCode(String id, String code);

    /**
     *  根据区划代码获取市县信息
     *
     * @param code 区划代码
     * @return ProvinceCityCountyDto
     */
    ProvinceCityCountyDto getProCityCounty(String code);

    /**
     * 加载所有行政区域
     *
     * @return List<RegionDto>
     */
    List<RegionDto> findLevelRegions(String parentId);

    /**
     *  保存区域信息
     *
     * @param regionDto
     * @return regionDto
     */
    RegionDto save(RegionDto regionDto);

    /**
     *  删除区域信息
     *
     * @param ids
     */
    void delete(List<String> ids);

    /**
     *  禁用区域信息
     *
     * @param ids
     */
    void disable(List<String> ids);

    /**
     *  启用区域信息
     *
     * @param ids
     */
    void enable(List<String> ids);

    /**
     * @description 加载某个区域的所有子区域
     * @param parentId
     * @return List<RegionDto>
     */
    List<RegionDto> commonSearch(String parentId);
}
