/*
 * Exposes region operations as JSON REST routes, each passing its arguments straight to one
 * RegionService call. It has no validation or exception handling of its own, so service errors
 * reach Spring's error handling. Create and update share saveOrUpdate, and delete, disable and
 * enable report true whenever the service call returns without throwing. Unlike the page
 * controller, delete here removes only the given id and does not walk the subtree.
 */
package cn.syvatec.gtc.util.modules.region.web.rest;

import cn.syvatec.gtc.util.modules.region.service.RegionService;
import cn.syvatec.gtc.utilclient.common.dto.ProvinceCityCountyDTO;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping("/rest/config/region")
@RestController
public class RegionRestController {
    private static final Logger log = LoggerFactory.getLogger(RegionRestController.class);

    @Autowired
    RegionService regionService;

    @PostMapping()
    @ApiOperation("创建行政区")
    public RegionDTO createRegion(@RequestBody RegionDTO regionDto) {
        // The same service method serves both create and update; only the HTTP verb differs.
        return regionService.saveOrUpdate(regionDto);
    }

    @ApiOperation("批量导入行政区信息")
    @PostMapping("/import")
    public boolean importRegions(@RequestBody List<RegionDTO> regionDtos) {
        // Batch import through the same service method used by the spreadsheet upload, here with
        // the rows sent directly as a JSON array.
        return regionService.importRegions(regionDtos);
    }

    @PutMapping()
    @ApiOperation("更新行政区")
    public RegionDTO updateRegion(@RequestBody RegionDTO regionDto) {
        return regionService.saveOrUpdate(regionDto);
    }

    @DeleteMapping("/{id}")
    @ApiOperation("删除行政区")
    public boolean deleteRegion(@PathVariable(name = "id")String id) {
        // Returns true whether or not the record existed; failure shows only as an exception.
        regionService.deleteRegion(id);
        return Boolean.TRUE;
    }

    @PostMapping("/{id}/disable")
    @ApiOperation("禁用行政区")
    public boolean disableRegion(@PathVariable(name = "id")String id) {
        // Like delete, the answer is true unless the service throws.
        regionService.disableRegion(id);
        return Boolean.TRUE;
    }

    @PostMapping("/{id}/enable")
    @ApiOperation("禁用行政区")
    public boolean enable(@PathVariable(name = "id")String id) {
        regionService.enableRegion(id);
        return Boolean.TRUE;
    }

    @GetMapping("/level")
    @ApiOperation(value = "查找各级行政区（1：省级；2：市；3：区县；4：乡镇）")
    public List<RegionDTO> findRegionsByLevel(@RequestParam(name = "level") int level) {
        // The level number follows the scale in the annotation, from 1 for provinces down to 4 for
        // towns.
        return regionService.findByLevel(level);
    }

    @GetMapping("/code")
    @ApiOperation(value = "支持根据编号精确查询行政区化")
    public RegionDTO findRegionByCode(@RequestParam(name = "code")String code) {
        // Returns a single region for an exact code, while the name lookup below returns a list.
        return regionService.findByCode(code);
    }

    @GetMapping("/name")
    @ApiOperation(value = "支持根据名称精确查询行政区化")
    public List<RegionDTO> findRegionByName(@RequestParam(name = "name") String name) {
        return regionService.findByName(name);
    }

    @ApiOperation("校验Code的唯一性")
    @GetMapping("/{code}/code-only")
    public boolean validOnlyCode(@RequestParam(name = "id",required = false)String id,
                                 @PathVariable(name = "code")String code){
        // The id is optional and arrives as null when omitted; the code comes from the path.
        return regionService.validOnlyCode(id,code);
    }

    /**
     * Spring prefers literal segments such as /root, /level, /code and /name over this pattern, so
     * those paths never reach this method.
     */
    @GetMapping("/{id}")
    @ApiOperation("根据ID查找行政区")
    public RegionDTO findRegionById(@PathVariable(name = "id")String id) {
        return regionService.findById(id);
    }

    @GetMapping("/{id}/province-city-county")
    @ApiOperation("根据ID查找行政区所在的省市区")
    public ProvinceCityCountyDTO getProCityCounty(@PathVariable(name = "id")String id) {
        // Resolves the province, city and county that contain the given region in one response.
        return regionService.getProCityCounty(id);
    }

    @GetMapping("/root")
    @ApiOperation("查找最顶级行政区")
    public List<RegionDTO> findRootRegions() {
        return regionService.findRootRegions();
    }

    @GetMapping("/root/enabled")
    @ApiOperation("查找启用的最顶级行政区")
    public List<RegionDTO> findRootRegionsEnabled() {
        // Differs from the route above only by asking the service for enabled roots.
        return regionService.findRootRegionsEnabled();
    }

    @GetMapping("/{id}/junior")
    @ApiOperation("查找直接下级行政区")
    public List<RegionDTO> findJuniorRegions(@PathVariable(name = "id")String id) {
        // Returns only direct children; deeper levels need one call per node, as RegionController
        // does.
        return regionService.findJuniorRegions(id);
    }

    @GetMapping("/{id}/junior/enabled")
    @ApiOperation("查找启用的直接下级行政区")
    public List<RegionDTO> findJuniorRegionsEnabled(@PathVariable(name = "id")String id) {
        // The enabled-only counterpart of the direct-children lookup above.
        return regionService.findJuniorRegionsEnabled(id);
    }
}
