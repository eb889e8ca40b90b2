/*
 * Declares region storage and browsing. Regions are saved singly or imported in bulk, deleted,
 * enabled or disabled, and found by id, code or name. Paged search works by an example DTO, and
 * root or junior listings come in all-status and enabled-only variants.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.ProvinceCityCountyDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface RegionService {
    RegionDto saveOrUpdate(RegionDto regionDto);

    boolean importRegions(List<RegionDto> regionDtos);

    void deleteRegion(String id);

    void disableRegion(String id);

    void enableRegion(String id);

    /**
     * The level is a primitive int, so it cannot be null.
     */
    List<RegionDto> findByLevel(int level);

    boolean validOnlyCode(String id, String code);

    RegionDto findByCode(String code);

    List<RegionDto> findByName(String name);

    Page<RegionDto> searchRegions(RegionDto regionDto, Pageable pageable);

    RegionDto findById(String id);

    /**
     * Returns a combined province, city and county DTO for one region id.
     */
    ProvinceCityCountyDto getProCityCounty(String id);

    List<RegionDto> findRootRegions();

    List<RegionDto> findRootRegionsEnabled();

    List<RegionDto> findJuniorRegions(String parentId);

    List<RegionDto> findJuniorRegionsEnabled(String parentId);

    /**
     * Links regions to organizations by region code, not by id.
     */
    List<OrganizationDto> findOrgsByRegion(String regionCode);
}
