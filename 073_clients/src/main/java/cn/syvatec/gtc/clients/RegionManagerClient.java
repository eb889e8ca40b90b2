/*
 * Feign client for administrative regions on account-app, covering create, update, bulk import,
 * delete, enable and disable, lookups by id or code, a code uniqueness check, and tree navigation.
 * Roots and children each come in two variants, one with an /enabled path suffix, so a caller
 * picks the filter by choosing the method rather than passing a flag.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.ProvinceCityCountyDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;

import java.util.List;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 账号服务：行政区域管理（056_sso /rest/v1/regions）
 */
@FeignClient(name = "account-app", contextId = "regionManagerClient", configuration = PageableEncoderConfiguration.class)
public interface RegionManagerClient {

    @PostMapping("/rest/v1/regions")
    RegionDto createRegion(@RequestBody RegionDto regionDto);

    @PutMapping("/rest/v1/regions")
    RegionDto updateRegion(@RequestBody RegionDto regionDto);

    /**
     * The list is posted as the request body and only one Boolean comes back, with no result per
     * item.
     */
    @PostMapping("/rest/v1/regions/import")
    Boolean importRegions(@RequestBody List<RegionDto> regionDtos);

    @DeleteMapping("/rest/v1/regions/{id}")
    Boolean deleteRegion(@PathVariable("id") String id);

    /**
     * Disabling and enabling are bodiless POSTs on sub-paths of the region id.
     */
    @PostMapping("/rest/v1/regions/{id}/disabled")
    Boolean disableRegion(@PathVariable("id") String id);

    @PostMapping("/rest/v1/regions/{id}/enabled")
    Boolean enableRegion(@PathVariable("id") String id);

    @GetMapping("/rest/v1/regions/{id}")
    RegionDto findRegionById(@PathVariable("id") String id);

    /**
     * The lookup uses a required query parameter on the fixed /code path, which keeps it apart
     * from the id route above.
     */
    @GetMapping("/rest/v1/regions/code")
    RegionDto findRegionByCode(@RequestParam("code") String code);

    /**
     * code is always sent; a null id is omitted from the query.
     */
    @GetMapping("/rest/v1/regions/valid-code")
    Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code);

    /**
     * Takes only the region id in the path and decodes the reply into a ProvinceCityCountyDto.
     */
    @GetMapping("/rest/v1/regions/{id}/pro-city-county")
    ProvinceCityCountyDto getProCityCounty(@PathVariable("id") String id);

    @GetMapping("/rest/v1/regions/roots")
    List<RegionDto> findRootRegions();

    /**
     * Same route as findRootRegions plus an /enabled suffix; findJuniorRegionsEnabled pairs with
     * findJuniorRegions the same way.
     */
    @GetMapping("/rest/v1/regions/roots/enabled")
    List<RegionDto> findRootRegionsEnabled();

    @GetMapping("/rest/v1/regions/{id}/children")
    List<RegionDto> findJuniorRegions(@PathVariable("id") String id);

    @GetMapping("/rest/v1/regions/{id}/children/enabled")
    List<RegionDto> findJuniorRegionsEnabled(@PathVariable("id") String id);
}
