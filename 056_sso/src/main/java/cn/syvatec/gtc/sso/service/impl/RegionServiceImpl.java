/*
 * Maintains the region tree through RegionRepo and turns Region entities into RegionDto records
 * with RegionViewBuilder. The save, import, delete, enable and disable methods run in read-write
 * transactions, and every other method inherits the class-level read-only one. Parents are
 * resolved by id first and by code second. That order lets importRegions link an entry to one
 * saved earlier in the same list. Deletion walks the tree downward, while getProCityCounty walks
 * it upward through getParent. Several lookups keep only enabled rows, either always (by level) or
 * in an Enabled-suffixed variant.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.RegionRepo;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.ProvinceCityCountyDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.model.builder.OrganizationViewBuilder;
import cn.syvatec.gtc.sso.model.builder.RegionViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Region;
import cn.syvatec.gtc.sso.service.RegionService;
import cn.syvatec.gtc.sso.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 行政区域：树形，根为第 1 级，下级逐级加 1
 */
@Service
@Transactional(readOnly = true)
public class RegionServiceImpl implements RegionService {

    @Autowired
    private RegionRepo<Region> regionRepo;

    /**
     * An empty or null id returns null without a query, and an unknown id also gives null, so
     * callers test for null.
     */
    private Region findRegion(String id) {
        return StringUtils.isEmpty(id) ? null : regionRepo.findById(id).orElse(null);
    }

    @Override
    @Transactional
    public RegionDto saveOrUpdate(RegionDto regionDto) {
        // parentCode is consulted only when parentId is empty or resolves to nothing. If neither
        // resolves, the region is saved with a null parent, as a root.
        Region parent = findRegion(regionDto.getParentId());
        if (parent == null && !StringUtils.isEmpty(regionDto.getParentCode())) {
            parent = regionRepo.findByCode(regionDto.getParentCode());
        }
        Region region = RegionViewBuilder.buildEntity(parent, regionDto);
        // On update, the copy skips id, createAt, children and orgs, so the managed entity keeps
        // its identity, creation time and both collections. Its parent is then set explicitly.
        // Without a matching row, the freshly built entity is saved as new.
        Region old = findRegion(regionDto.getId());
        if (old != null) {
            BeanUtils.copyProperties(region, old, "id", "createAt", "children", "orgs");
            old.setParent(parent);
            region = old;
        }
        return RegionViewBuilder.buildRegionRecord(regionRepo.save(region));
    }

    /**
     * 按顺序导入，上级可用编码指向本批中先导入的区域；编码已存在的区域更新
     */
    @Override
    @Transactional
    public boolean importRegions(List<RegionDto> regionDtos) {
        // A null or empty list returns false and writes nothing.
        if (CollectionUtils.isEmpty(regionDtos)) {
            return false;
        }
        for (RegionDto dto : regionDtos) {
            // Matching by code turns re-imported codes into updates, and writes the existing id
            // into the caller's dto.
            Region old = regionRepo.findByCode(dto.getCode());
            if (old != null) {
                dto.setId(old.getId());
            }
            // Runs inside this method's transaction, so a runtime exception from any entry rolls
            // back the whole batch.
            saveOrUpdate(dto);
        }
        return true;
    }

    /**
     * 连同下级区域一起删除；引用它的组织不再关联区域
     */
    @Override
    @Transactional
    public void deleteRegion(String id) {
        Region region = findRegion(id);
        if (region == null) {
            return;
        }
        if (region.getChildren() != null) {
            // Children are deleted depth-first before the region itself, looping over a copied
            // list rather than the entity's collection.
            new ArrayList<>(region.getChildren()).forEach(child -> deleteRegion(child.getId()));
        }
        if (region.getOrgs() != null) {
            // Organizations stay but lose their link, so none points at the deleted row.
            region.getOrgs().forEach(org -> org.setRegion(null));
        }
        regionRepo.delete(region);
    }

    @Override
    @Transactional
    public void disableRegion(String id) {
        changeStatus(id, EnableStatusEnum.DISABLED);
    }

    @Override
    @Transactional
    public void enableRegion(String id) {
        changeStatus(id, EnableStatusEnum.ENABLED);
    }

    /**
     * An empty or unknown id is a silent no-op.
     */
    private void changeStatus(String id, EnableStatusEnum status) {
        Region region = findRegion(id);
        if (region != null) {
            region.setEnabled(status.intValue());
            regionRepo.save(region);
        }
    }

    @Override
    public List<RegionDto> findByLevel(int level) {
        return RegionViewBuilder.buildRegionRecords(regionRepo.findByRegionLevelAndEnabled(level, EnableStatusEnum.ENABLED.intValue()));
    }

    /**
     * 编码未被其他区域使用时为 true
     */
    @Override
    public boolean validOnlyCode(String id, String code) {
        // With no id, the code must be unused by every region. With an id, that region is
        // excluded, so re-saving region "r1" with its own code returns true.
        return StringUtils.isEmpty(id) ? regionRepo.findByCode(code) == null : regionRepo.findByCodeAndIdNot(code, id) == null;
    }

    @Override
    public RegionDto findByCode(String code) {
        return RegionViewBuilder.buildRegionRecord(regionRepo.findByCode(code));
    }

    @Override
    public List<RegionDto> findByName(String name) {
        return RegionViewBuilder.buildRegionRecords(regionRepo.findByName(name));
    }

    @Override
    public Page<RegionDto> searchRegions(RegionDto regionDto, Pageable pageable) {
        // Each non-empty filter adds one predicate: name and code as substring matches, parent as
        // an exact id.
        Page<Region> page = regionRepo.findAll((Specification<Region>) (root, query, cb) -> {
            List<Predicate> where = new ArrayList<>();
            if (!StringUtils.isEmpty(regionDto.getName())) {
                where.add(cb.like(root.get("name"), BaseUtils.getLikeString(regionDto.getName())));
            }
            if (!StringUtils.isEmpty(regionDto.getCode())) {
                where.add(cb.like(root.get("code"), BaseUtils.getLikeString(regionDto.getCode())));
            }
            if (!StringUtils.isEmpty(regionDto.getParentId())) {
                where.add(cb.equal(root.get("parent").get("id"), regionDto.getParentId()));
            }
            // With no filters, cb.and() over an empty array is an always-true conjunction, so
            // every region is paged.
            return cb.and(where.toArray(new Predicate[0]));
        }, pageable);
        // Keeps the request's pageable and the repository's total count around the converted
        // records.
        return new PageImpl<>(RegionViewBuilder.buildRegionRecords(page.getContent()), pageable, page.getTotalElements());
    }

    @Override
    public RegionDto findById(String id) {
        return RegionViewBuilder.buildRegionRecord(findRegion(id));
    }

    /**
     * 区域及其上级中第 1、2、3 级的区域分别为省、市、县
     */
    @Override
    public ProvinceCityCountyDto getProCityCounty(String id) {
        ProvinceCityCountyDto dto = new ProvinceCityCountyDto();
        Region region = findRegion(id);
        // Caps the upward walk at 16 steps, so a parent chain that loops still ends.
        int guard = 0;
        while (region != null && guard++ < 16) {
            RegionDto record = RegionViewBuilder.buildRegionRecord(region);
            // For example, a level-4 start fills county, city and province from its ancestors,
            // while a level-2 start leaves county unset.
            if (region.getRegionLevel() == 1) {
                dto.setProvince(record);
            } else if (region.getRegionLevel() == 2) {
                dto.setCity(record);
            } else if (region.getRegionLevel() == 3) {
                dto.setCounty(record);
            }
            region = region.getParent();
        }
        return dto;
    }

    @Override
    public List<RegionDto> findRootRegions() {
        return RegionViewBuilder.buildRegionRecords(regionRepo.findByParentIsNull());
    }

    @Override
    public List<RegionDto> findRootRegionsEnabled() {
        return RegionViewBuilder.buildRegionRecords(regionRepo.findByParentIsNullAndEnabled(EnableStatusEnum.ENABLED.intValue()));
    }

    @Override
    public List<RegionDto> findJuniorRegions(String parentId) {
        // Returns direct children only, sorted by code, including disabled ones.
        return RegionViewBuilder.buildRegionRecords(regionRepo.findAll(
                (root, query, cb) -> cb.equal(root.get("parent").get("id"), parentId), Sort.by("code")));
    }

    @Override
    public List<RegionDto> findJuniorRegionsEnabled(String parentId) {
        return RegionViewBuilder.buildRegionRecords(regionRepo.findAll(
                (root, query, cb) -> cb.and(cb.equal(root.get("parent").get("id"), parentId),
                        cb.equal(root.get("enabled"), EnableStatusEnum.ENABLED.intValue())), Sort.by("code")));
    }

    @Override
    public List<OrganizationDto> findOrgsByRegion(String regionCode) {
        Region region = regionRepo.findByCode(regionCode);
        // An unknown code gives an empty list rather than null.
        return region == null ? new ArrayList<>() : OrganizationViewBuilder.buildRecords(region.getOrgs());
    }
}
