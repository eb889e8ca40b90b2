/*
 * Exposes region (city) data under /rest/region, with every endpoint handing its bound parameters
 * straight to RegionService and returning the result unchanged. Tree browsing, lookup by id, the
 * province/city/county bundle, save, batch enable/disable/delete and a code check all use the one
 * injected service. Most mappings use plain @RequestMapping with no method attribute, so they
 * answer any HTTP verb.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.RegionService;
import cn.syvatec.gtc.sso.domain.dto.ProvinceCityCountyDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rest/region")
public class RegionController {
    @Autowired
    private RegionService regionService;

    /**
     * @param pid 上级id
     * @return 城市通用查询
     */
    @RequestMapping("/commonSearch")
    public List<RegionDto> commonSearch(@RequestParam(name = "pid", required = false) String pid) {
        // pid is optional here, so a request without it reaches the service with null.
        // findLevelRegions below instead requires parentId, and Spring rejects a request that
        // lacks it.
        return regionService.commonSearch(pid);
    }

    /**
     * @param regionDto 城市实体
     * @return 保存城市信息
     */
    @RequestMapping("/save")
    public RegionDto save(RegionDto regionDto) {
        // The DTO is bound from request parameters rather than a JSON body, whereas the batch
        // endpoints read a JSON array of ids.
        return this.regionService.save(regionDto);
    }

    /**
     * @param regionIds 城市ID
     *                  禁用城市
     */
    @RequestMapping("/disable")
    public void disable(@RequestBody List<String> regionIds) {
        regionService.disable(regionIds);
    }

    /**
     * @param regionIds 城市ID
     *                  启用城市
     */
    @RequestMapping("/enable")
    public void enable(@RequestBody List<String> regionIds) {
        regionService.enable(regionIds);
    }

    /**
     * @param ids 城市ID
     *            删除城市
     */
    @RequestMapping("/delete")
    public void delete(@RequestBody List<String> ids) {
        regionService.delete(ids);
    }

    /**
     * @param id 城市ID
     * @return 查询城市信息
     */
    @RequestMapping("/findRegionById")
    public RegionDto findRegionById(@RequestParam String id) {
        return this.regionService.findRegionById(id);
    }

    /**
     * @return 获取选中区域的数据（城市、关联城市、上级城市）
     */
    @GetMapping("/provinceCityCounty")
    public ProvinceCityCountyDto getProCityCounty(@RequestParam(name = "id") String id) {
        return regionService.getProCityCounty(id);
    }

    /**
     * 根据上级id获取城市对象
     *
     * @param parentId 上级id
     * @return 城市对象
     */
    @RequestMapping("/level")
    public List<RegionDto> findLevelRegions(@RequestParam(name = "parentId") String parentId) {
        return regionService.findLevelRegions(parentId);
    }

    /**
     * id is optional and travels in the query string while code is the path segment. For example,
     * GET /rest/region/R01/code-only?id=5 passes id 5 and code R01 to the service.
     */
    @GetMapping("/{code}/code-only")
    public boolean validOnlyCode(@RequestParam(name = "id", required = false) String id,
                                 @PathVariable(name = "code") String code) {
        return regionService.validOnlyCode(id, code);
    }
}
