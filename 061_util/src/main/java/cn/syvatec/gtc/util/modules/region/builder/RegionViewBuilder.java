/*
 * Converts between Region entities and RegionDTO transfer objects in both directions, with static
 * methods and no state. buildRegionEntity copies same-named properties and, when a parentId is
 * given, attaches a placeholder parent that holds only that id; RegionManagerImpl.saveOrUpdate
 * later swaps it for the stored row. buildRegionRecord flattens the parent into id, code and name
 * fields and derives level and isParent. buildEntity takes a parent that is already loaded and
 * computes the level from it.
 */
package cn.syvatec.gtc.util.modules.region.builder;

import cn.syvatec.gtc.util.modules.region.bean.Region;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Region 显示转换类
 */
public class RegionViewBuilder {

    /**
     * 构建实体
     *
     * @param regionDTO dto
     * @return Region
     */
    public static Region buildRegionEntity(RegionDTO regionDTO) {
        if (null == regionDTO) {
            return null;
        }

        Region region = new Region();
        // copyProperties copies only properties whose names and types match, so the parent link is
        // built by hand below from the DTO's parentId.
        BeanUtils.copyProperties(regionDTO, region);

        // A null or empty parentId leaves parent null, so saveOrUpdate stores the region as a root
        // at level 1.
        if (!StringUtils.isEmpty(regionDTO.getParentId())) {
            Region parent = new Region();
            parent.setId(regionDTO.getParentId());
            region.setParent(parent);
        }
        return region;
    }

    /**
     * 构建视图
     *
     * @param region
     * @return RegionDto
     */
    public static RegionDTO buildRegionRecord(Region region) {
        if (null == region) {
            return null;
        }

        RegionDTO dto = new RegionDTO();
        // The associations are left out of the copy; the parent is flattened into plain fields
        // below.
        BeanUtils.copyProperties(region, dto,new String[]{"orgs","children","parent"});

        // The entity's regionLevel and the DTO's level have different names, so copyProperties
        // skips them and the level is set here.
        dto.setLevel(region.getRegionLevel());
        if (region.getParent() != null) {
            dto.setParentId(region.getParent().getId());
            dto.setParentCode(region.getParent().getCode());
            dto.setParentName(region.getParent().getName());
        }
        // isParent is true only for a non-empty children list, e.g. a province with one city gives
        // true, while null or empty gives false.
        if (CollectionUtils.isEmpty(region.getChildren())) {
            dto.setIsParent(false);
        } else {
            dto.setIsParent(true);
        }
        return dto;
    }

    /**
     * 批量构建视图
     *
     * @param regions
     * @return RegionDto
     */
    public static List<RegionDTO> buildRegionRecords(List<Region> regions) {
        // Null or empty input returns a new empty list, never null.
        if (CollectionUtils.isEmpty(regions)) {
            return new ArrayList<>();
        }
        List<RegionDTO> dtos = new ArrayList<>();

        for (Region region : regions) {
            RegionDTO dto = buildRegionRecord(region);
            dtos.add(dto);
        }
        return dtos;

    }

    /**
     * 外部接口api转化 根据原始数据，后一级PARENT为前一级response信息，CODE,NAME，level
     * @param parent 上级关系
     * @param dto    请求dto
     * @return Region
     */
    public static Region buildEntity(Region parent,RegionDTO dto) {
        Region entity = new Region();
        BeanUtils.copyProperties(dto, entity);
        // With no parent the region is a root at level 1, otherwise it is one level below its
        // parent, e.g. a parent at level 2 gives 3.
        if(parent == null) {
            entity.setRegionLevel(1);
        } else {
            entity.setRegionLevel(parent.getRegionLevel()+1);
            entity.setParent(parent);
        }
        return entity;
    }
}
