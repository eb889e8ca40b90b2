/*
 * Service facade that converts between DTOs and entities through RegionViewBuilder and delegates
 * storage to RegionManager. The class-level transaction is read-only, and each write method
 * overrides it with a read-write @Transactional. The import skips codes that already exist and
 * links each new region to its parent by parentCode, so parents must be stored already or appear
 * earlier in the list. getProCityCounty walks up the parent chain to fill the province, city,
 * county and town slots according to the region's level.
 */
package cn.syvatec.gtc.util.modules.region.service.impl;

import cn.syvatec.gtc.util.modules.region.bean.Region;
import cn.syvatec.gtc.util.modules.region.builder.RegionViewBuilder;
import cn.syvatec.gtc.util.modules.region.manager.RegionManager;
import cn.syvatec.gtc.util.modules.region.service.RegionService;
import cn.syvatec.gtc.utilclient.common.dto.ProvinceCityCountyDTO;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional(readOnly = true)
public class RegionServiceImpl implements RegionService {

    @Autowired
    private RegionManager regionManager;

    @Override
    @Transactional
    public RegionDTO saveOrUpdate(RegionDTO regionDTO) {
        Region region = RegionViewBuilder.buildRegionEntity(regionDTO);
        // The manager replaces the placeholder parent with the stored row and assigns regionLevel,
        // so the returned DTO shows the level that was actually saved.
        region = regionManager.saveOrUpdate(region);
        return RegionViewBuilder.buildRegionRecord(region);
    }

    @Override
    @Transactional
    public boolean importRegions(List<RegionDTO> regionDTOs) {
        // Returns true whenever at least one DTO is given, even when every entry is skipped as an
        // existing code.
        if(!CollectionUtils.isEmpty(regionDTOs)) {
            for(RegionDTO dto:regionDTOs) {
                // Every entry is imported inside this method's single transaction, so a runtime
                // exception rolls back the whole batch.
                importRegion(dto);
            }
            return true;
        }
        return false;
    }

    private void importRegion(RegionDTO dto) {
        // An existing code is skipped; the stored row is not updated.
        Region region = regionManager.findByCode(dto.getCode());
        if(region != null) {
            return;
        }
        // A blank or not-yet-stored parentCode yields a null parent and a root region, so
        // [province, city] links correctly, but [city, province] makes the city a root.
        Region parent = regionManager.findByCode(dto.getParentCode());
        region = RegionViewBuilder.buildEntity(parent,dto);
        // save is used instead of saveOrUpdate because buildEntity has already attached a loaded
        // parent and set the level.
        regionManager.save(region);
    }

    @Override
    @Transactional
    public void deleteRegion(String id) {
        regionManager.deleteRegion(id);
    }

    @Override
    @Transactional
    public void disableRegion(String id) {
        regionManager.disableRegion(id);
    }

    @Override
    @Transactional
    public void enableRegion(String id) {
        regionManager.enableRegion(id);
    }

    @Override
    public List<RegionDTO> findByLevel(int level) {
        List<Region> regions = regionManager.findByLevel(level);
        return RegionViewBuilder.buildRegionRecords(regions);
    }

    @Override
    public boolean validOnlyCode(String id, String code) {
        Region region;
        // With no id the region is new, so any row with this code is a clash. With an id, that row
        // is excluded, so editing a region with its own code still counts as unique.
        if(StringUtils.isEmpty(id)) {
            region = regionManager.findByCode(code);
        } else {
            region = regionManager.findByCodeAndIdNot(code, id);
        }
        // true means the code is unused by any other region.
        return region == null;
    }

    @Override
    public RegionDTO findByCode(String code) {
        Region region = regionManager.findByCode(code);
        // A code with no match, or a blank code, gives a null DTO.
        return RegionViewBuilder.buildRegionRecord(region);
    }

    @Override
    public List<RegionDTO> findByName(String name) {
        List<Region> regions = regionManager.findByName(name);
        return RegionViewBuilder.buildRegionRecords(regions);
    }

    @Override
    public Page<RegionDTO> searchRegions(RegionDTO regionDTO, Pageable pageable) {
        Page<Region> page = regionManager.searchRegions(regionDTO, pageable);
        List<RegionDTO> dtos = RegionViewBuilder.buildRegionRecords(page.getContent());
        // The converted content is repackaged with the original total count, so page numbers and
        // totals stay correct.
        return new PageImpl<>(dtos, pageable, page.getTotalElements());
    }

    @Override
    public RegionDTO findById(String id) {
        Region region = regionManager.findById(id);
        return RegionViewBuilder.buildRegionRecord(region);
    }

	@Override
	public ProvinceCityCountyDTO getProCityCounty(String id) {
        ProvinceCityCountyDTO dto=new ProvinceCityCountyDTO();
        Region region=regionManager.findById(id);
        if(region == null) {
            // An unknown id returns an empty DTO, not null.
            return dto;
        }
        RegionDTO regionDTO = RegionViewBuilder.buildRegionRecord(region);
        // The level decides how many ancestors are read; levels outside 1 to 4 leave every slot
        // empty.
        int level=region.getRegionLevel();
        if(level==1){
            setProvince(dto,regionDTO);
        }else if(level==2){
            RegionDTO province=RegionViewBuilder.buildRegionRecord(region.getParent());
            setProvince(dto,province);
            setCity(dto,regionDTO);
        }else if(level==3){
            // At level 3 the region is the county, its parent is the city, and its grandparent is
            // the province.
            RegionDTO city=RegionViewBuilder.buildRegionRecord(region.getParent());
            RegionDTO province=RegionViewBuilder.buildRegionRecord(region.getParent().getParent());
            setProvince(dto,province);
            setCity(dto, city);
            setCounty(dto,regionDTO);
        }else if(level==4){
            // At level 4 the region is the town, and its parent, grandparent and great-grandparent
            // fill the county, city and province slots.
            RegionDTO county=RegionViewBuilder.buildRegionRecord(region.getParent());
            RegionDTO city=RegionViewBuilder.buildRegionRecord(region.getParent().getParent());
            RegionDTO province=RegionViewBuilder.buildRegionRecord(region.getParent().getParent().getParent());
            setProvince(dto,province);
            setCity(dto, city);
            setCounty(dto,county);
            setTown(dto,regionDTO);
        }
        return dto;
	}

    /**
     * Each of these helpers copies the id, code and name into one slot of the result.
     */
    private void setProvince(ProvinceCityCountyDTO dto, RegionDTO province) {
        dto.setProvinceId(province.getId());
        dto.setProvinceCode(province.getCode());
        dto.setProvinceName(province.getName());
    }

    private void setCity(ProvinceCityCountyDTO dto, RegionDTO city) {
        dto.setCityId(city.getId());
        dto.setCityCode(city.getCode());
        dto.setCityName(city.getName());
    }

    private void setCounty(ProvinceCityCountyDTO dto, RegionDTO county) {
        dto.setCountyId(county.getId());
        dto.setCountyCode(county.getCode());
        dto.setCountyName(county.getName());
    }

    private void setTown(ProvinceCityCountyDTO dto, RegionDTO town) {
        dto.setTownId(town.getId());
        dto.setTownCode(town.getCode());
        dto.setTownName(town.getName());
    }

    @Override
    public List<RegionDTO> findRootRegions() {
        List<Region> regions = regionManager.findRootRegions();
        return RegionViewBuilder.buildRegionRecords(regions);
    }

    @Override
    public List<RegionDTO> findJuniorRegions(String id) {
        // A null list from the manager, for an unknown id, becomes an empty list here.
        List<Region> regions = regionManager.findJuniorRegions(id);
        return RegionViewBuilder.buildRegionRecords(regions);
    }

    @Override
    public List<RegionDTO> findRootRegionsEnabled() {
        List<Region> regions = regionManager.findRootRegionsEnabled();
        return RegionViewBuilder.buildRegionRecords(regions);
    }

    @Override
    public List<RegionDTO> findJuniorRegionsEnabled(String id) {
        // The manager's null for an unknown id or a region with no children also becomes an empty
        // list here.
        List<Region> regions = regionManager.findJuniorRegionsEnabled(id);
        return RegionViewBuilder.buildRegionRecords(regions);
    }
}
