/*
 * Manages administrative regions under /rest/v1/regions through RegionService. It covers create
 * and update via saveOrUpdate, bulk import, delete, enable and disable, lookup by id or code, a
 * code check, and the province, city and county of a region. Root and child listings come in all
 * and enabled-only forms. Create clears the incoming id before the shared save, and the delete,
 * enable and disable handlers return true once the service call returns.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.ProvinceCityCountyDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;
import cn.syvatec.gtc.sso.service.RegionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 行政区域管理接口（RegionManagerClient）
 */
@Api(value = "RegionController", tags = "行政区域管理接口")
@RestController
@RequestMapping("/rest/v1/regions")
public class RegionController {

    @Autowired
    private RegionService regionService;

    @ApiOperation("新增区域")
    @PostMapping
    public RegionDto createRegion(@RequestBody RegionDto regionDto) {
        regionDto.setId(null);
        // The body's id is dropped, so the POST path always gives saveOrUpdate a DTO without one;
        // updates keep it.
        return regionService.saveOrUpdate(regionDto);
    }

    @ApiOperation("更新区域")
    @PutMapping
    public RegionDto updateRegion(@RequestBody RegionDto regionDto) {
        return regionService.saveOrUpdate(regionDto);
    }

    @ApiOperation("导入区域")
    @PostMapping("/import")
    public Boolean importRegions(@RequestBody List<RegionDto> regionDtos) {
        // Unlike the organization import, this returns the service's own Boolean.
        return regionService.importRegions(regionDtos);
    }

    @ApiOperation("删除区域")
    @DeleteMapping("/{id}")
    public Boolean deleteRegion(@PathVariable("id") String id) {
        regionService.deleteRegion(id);
        // Delete, disable and enable all ignore any service result and report true after a normal
        // return. Errors show only as exceptions.
        return true;
    }

    @ApiOperation("禁用区域")
    @PostMapping("/{id}/disabled")
    public Boolean disableRegion(@PathVariable("id") String id) {
        regionService.disableRegion(id);
        return true;
    }

    @ApiOperation("启用区域")
    @PostMapping("/{id}/enabled")
    public Boolean enableRegion(@PathVariable("id") String id) {
        regionService.enableRegion(id);
        return true;
    }

    @ApiOperation("区域详情")
    @GetMapping("/{id}")
    public RegionDto findRegionById(@PathVariable("id") String id) {
        return regionService.findById(id);
    }

    @ApiOperation("按编码查询区域")
    @GetMapping("/code")
    public RegionDto findRegionByCode(@RequestParam("code") String code) {
        return regionService.findByCode(code);
    }

    @ApiOperation("区域编码是否未被使用")
    @GetMapping("/valid-code")
    public Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code) {
        // id is optional, null when omitted, and is passed before code.
        return regionService.validOnlyCode(id, code);
    }

    @ApiOperation("区域所在的省市县")
    @GetMapping("/{id}/pro-city-county")
    public ProvinceCityCountyDto getProCityCounty(@PathVariable("id") String id) {
        // Takes the region id from the path and returns the service's ProvinceCityCountyDto for it
        // unchanged.
        return regionService.getProCityCounty(id);
    }

    @ApiOperation("根区域")
    @GetMapping("/roots")
    public List<RegionDto> findRootRegions() {
        return regionService.findRootRegions();
    }

    @ApiOperation("已启用的根区域")
    @GetMapping("/roots/enabled")
    public List<RegionDto> findRootRegionsEnabled() {
        // Enabled-only filtering happens in the service. This handler and findRootRegions above
        // differ only in the method they call.
        return regionService.findRootRegionsEnabled();
    }

    @ApiOperation("下级区域")
    @GetMapping("/{id}/children")
    public List<RegionDto> findJuniorRegions(@PathVariable("id") String id) {
        return regionService.findJuniorRegions(id);
    }

    @ApiOperation("已启用的下级区域")
    @GetMapping("/{id}/children/enabled")
    public List<RegionDto> findJuniorRegionsEnabled(@PathVariable("id") String id) {
        // Same pairing as the root endpoints: the enabled-only filter belongs to the service, and
        // the parent id is taken from the path.
        return regionService.findJuniorRegionsEnabled(id);
    }
}
