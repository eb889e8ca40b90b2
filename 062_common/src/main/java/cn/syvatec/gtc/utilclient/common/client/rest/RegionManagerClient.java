/*
 * Declares an OpenFeign client for the region endpoints of the util-center service, all under
 * /util/rest/config/region. Write calls send a RegionDTO, or a list of them, as the JSON body.
 * Delete, disable, enable and import return the boolean that the service replies with. Lookups
 * fetch one region by id, code or name, a list of regions by level, or the province/city/county
 * breakdown for an id. Other lookups walk the hierarchy from root regions down to junior regions,
 * and both of those have enabled-only variants. The interface keeps no state and needs no call
 * order.
 */
package cn.syvatec.gtc.utilclient.common.client.rest;

import cn.syvatec.gtc.utilclient.common.dto.ProvinceCityCountyDTO;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The fixed name util-center, together with a distinct contextId, lets this client share its
 * target service with other Feign clients without bean clashes. Ids and codes go straight into the
 * path, so an id equal to root, level, code or name builds the same URL as the matching lookup.
 * For example, findRegionById("root") requests /util/rest/config/region/root. In validOnlyCode the
 * code goes in the path and id is an optional query parameter.
 */
@FeignClient(name = "util-center", contextId = "utilRegionManagerClient")
@RequestMapping(value = "/util/rest/config/region")
public interface RegionManagerClient {

    /**
     * 创建新区域
     * @param region
     * @return
     */
    @PostMapping
    RegionDTO createRegion(@RequestBody RegionDTO region);

    /**
     * 导入标准数据
     * @param regions
     * @return
     */
    @PostMapping("/import")
    boolean importRegions(@RequestBody List<RegionDTO> regions);

    /**
     * 更新行政区域
     * @param region
     * @return
     */
    @PutMapping
    RegionDTO updateRegion(@RequestBody RegionDTO region);

    /**
     * 删除行政区域
     * @param id
     * @return
     */
    @DeleteMapping(value = "/{id}")
    boolean deleteRegion(@PathVariable(name = "id") String id);

    /**
     * 禁用
     * @param id
     * @return
     */
    @PostMapping(value = "/{id}/disable")
    boolean disableRegion(@PathVariable(name = "id") String id);

    /**
     * 启用
     * @param id
     * @return
     */
    @PostMapping(value = "/{id}/enable")
    boolean enableRegion(@PathVariable(name = "id") String id);

    /**
     * 根据层次查找区域
     * @param level 层次
     * @return
     */
    @GetMapping(value = "/level")
    List<RegionDTO> findRegionsByLevel(@RequestParam(name = "level") int level);

    /**
     * 根据区域编码查询区域
     * @param code
     * @return
     */
    @GetMapping(value = "/code")
    RegionDTO findRegionByCode(@RequestParam(name = "code") String code);

    /**
     * 根据区域名称查询区域
     * @param name
     * @return
     */
    @GetMapping(value = "/name")
    RegionDTO findRegionByName(@RequestParam(name = "name") String name);

    /**
     * 判断code是否唯一
     * @param id  - 可选
     * @param code
     * @return
     */
    @GetMapping(value = "/{code}/code-only")
    boolean validOnlyCode(@RequestParam(name = "id", required = false) String id,
                            @PathVariable(name = "code") String code);

    /**
     * 根据ID查找区域
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    RegionDTO findRegionById(@PathVariable(name = "id") String id);

    /**
     * 根据区域ID获取省，市，县级划分信息
     * @param id 区域ID
     * @return
     */
    @GetMapping(value = "/{id}/province-city-county")
    ProvinceCityCountyDTO getProCityCounty(@PathVariable(name = "id") String id);

    /**
     * 查询所有的顶级区域
     * @return
     */
    @GetMapping(value = "/root")
    List<RegionDTO> findRootRegions();

    /**
     * 查询所有的顶级区域,但是只查询已启用的
     * @return
     */
    @GetMapping(value = "/root/enabled")
    List<RegionDTO> findRootRegionsEnabled();

    /**
     * 查找所有下级区域
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}/junior")
    List<RegionDTO> findJuniorRegions(@PathVariable(name = "id") String id);

    /**
     * 查找所有启用的下级区域
     * @return List
     */
    @GetMapping(value = "/{id}/junior/enabled")
    List<RegionDTO> findJuniorRegionsEnabled(@PathVariable(name = "id") String id);
}
