/*
 * Persistence logic for the region tree, built on RegionRepo. saveOrUpdate reloads the parent from
 * the store and derives the level from it. disableRegion and enableRegion walk the loaded children
 * recursively and write the new enabled flag for the whole subtree in one saveAll. The other
 * lookups pass through to the repository, with the "enabled" variants fixed to 1, and a region
 * that is not found yields null.
 */
package cn.syvatec.gtc.util.modules.region.manager.impl;

import cn.syvatec.gtc.util.modules.region.bean.Region;
import cn.syvatec.gtc.util.modules.region.dao.RegionRepo;
import cn.syvatec.gtc.util.modules.region.manager.RegionManager;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class RegionManagerImpl implements RegionManager {

    @Autowired
    private RegionRepo<Region> regionRepo;

    @Override
    public Region saveOrUpdate(Region region) {

        // The incoming parent may hold only an id, so the stored row is loaded before it is
        // attached.
        if (region.getParent() != null) {
            Region parent = regionRepo.findById(region.getParent().getId()).orElse(null);
            region.setParent(parent);
            // If the parent id is not stored, the parent becomes null and the region becomes a
            // root at level 1; a stored parent at level 2 gives level 3.
            region.setRegionLevel(parent == null ? 1 : parent.getRegionLevel() + 1);
        } else {
            region.setRegionLevel(1);
        }

        // saveAndFlush writes the insert or update to the database at once instead of waiting for
        // the end of the transaction.
        return regionRepo.saveAndFlush(region);
    }

    @Override
    public Region save(Region region) {
        return regionRepo.saveAndFlush(region);
    }

    @Override
    public void deleteRegion(String id) {
        regionRepo.deleteById(id);
    }

    @Override
    public void disableRegion(String id) {
        Region region = findById(id);
        // A missing region, or one that is already disabled, returns at once, so in that case its
        // descendants keep whatever flag they have.
        if (region == null || region.getEnabled() == 0) {
            return;
        }
        List<Region> containChildren = new ArrayList<>();
        // Descendants are gathered depth-first through the loaded children before the node itself
        // is appended.
        findChildren(region, containChildren);
        containChildren.add(region);
        for (Region temp : containChildren) {
            temp.setEnabled(0);
        }
        // A single saveAll writes the changed flag for the node and every descendant.
        regionRepo.saveAll(containChildren);
    }

    /**
     * Pre-order recursion over the children association; it goes as deep as the tree does.
     */
    private void findChildren(Region region, List<Region> containChildren) {
        if (CollectionUtils.isEmpty(region.getChildren())) {
            return;
        }
        for (Region temp : region.getChildren()) {
            containChildren.add(temp);
            findChildren(temp, containChildren);
        }
    }

    @Override
    public void enableRegion(String id) {
        Region region = findById(id);
        // Mirrors disableRegion: it returns when the region is missing or already enabled, and
        // otherwise sets 1 on the whole subtree.
        if (region == null || region.getEnabled() == 1) {
            return;
        }
        List<Region> containChildren = new ArrayList<>();
        findChildren(region, containChildren);
        containChildren.add(region);
        for (Region temp : containChildren) {
            temp.setEnabled(1);
        }
        regionRepo.saveAll(containChildren);
    }

    @Override
    public List<Region> findByLevel(int level) {
        return regionRepo.findByRegionLevelAndEnabled(level, 1);
    }

    @Override
    public Region findByCode(String code) {
        // A blank code returns null without a query; importRegion relies on this, so a missing
        // parentCode makes a root.
        if (StringUtils.isNotBlank(code)) {
            return regionRepo.findByCode(code);
        }
        return null;
    }

    @Override
    public Region findByCodeAndIdNot(String code, String id) {
        return regionRepo.findByCodeAndIdNot(code, id);
    }

    @Override
    public List<Region> findByName(String name) {
        return regionRepo.findByName(name);
    }

    @Override
    public Page<Region> searchRegions(RegionDTO regionDto, Pageable pageable) {
        // Every search keeps only enabled rows. Code and name are optional and matched as
        // substrings, e.g. code "11" matches "110101". A null or empty value adds no filter.
        return regionRepo.findAll((Specification<Region>) (root, query, builder) -> {
            List<Predicate> whereList = new ArrayList<>();
            whereList.add(builder.equal(root.get("enabled"), 1));
            if (!StringUtils.isEmpty(regionDto.getCode())) {
                whereList.add(builder.like(root.get("code"), "%" + regionDto.getCode() + "%"));
            }
            if (!StringUtils.isEmpty(regionDto.getName())) {
                whereList.add(builder.like(root.get("name"), "%" + regionDto.getName() + "%"));
            }
            // All collected predicates are combined with AND.
            return builder.and(whereList.toArray(new Predicate[whereList.size()]));
        }, pageable);
    }

    @Override
    public Region findById(String id) {
        return regionRepo.findById(id).orElse(null);
    }

    @Override
    public List<Region> findRootRegions() {
        return regionRepo.findByParentIsNull();
    }

    @Override
    public List<Region> findRootRegionsEnabled() {
        return regionRepo.findByParentIsNullAndEnabled(1);
    }

    @Override
    public List<Region> findJuniorRegions(String id) {
        Region region = findById(id);
        if (region == null) {
            // An unknown id gives null, while a known region returns its children list as loaded.
            return null;
        }
        return region.getChildren();
    }

    @Override
    public List<Region> findJuniorRegionsEnabled(String id) {
        Region region = findById(id);
        if (region == null) {
            return null;
        } else if (CollectionUtils.isEmpty(region.getChildren())) {
            return null;
        }

        List<Region> childrenEnabled = new ArrayList<>();
        for(Region temp:region.getChildren()) {
            if(temp.getEnabled() == 1) {
                childrenEnabled.add(temp);
            }
        }
        return childrenEnabled;
    }
}
