/*
 * Maps administrative regions between the Region entity and the RegionDto view. An entity is built
 * either from a DTO alone, with a parent stub that holds only an id, or from a DTO plus an
 * existing parent entity. In the second case the level is derived from the parent's level. The
 * view side flattens the parent into id, code and name and always sets isParent from the children
 * list.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.RegionDto;
import cn.syvatec.gtc.sso.model.entity.Region;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @Description 行政区域title 显示数据构建类
 **/
public class RegionViewBuilder {
    /**
     * 行政区域构建
     * @param regionDto  行政区域
     * @return  行政区域 {@link Region}
     */
    public static Region buildRegionEntity(RegionDto regionDto) {
        if(null == regionDto){
            return null;
        }
        Region region = new Region();
        BeanUtils.copyProperties(regionDto,region);
        // The parent is attached only when parentId is neither null nor "". The stub carries just
        // that id.
        if(!StringUtils.isEmpty(regionDto.getParentId())) {
            Region parent = new Region();
            parent.setId(regionDto.getParentId());
            region.setParent(parent);
        }
        return region;
    }

    /**
     * 构建行政区域信息
     * @param region {@link Region}
     * @return 行政区域信息 {@link RegionDto}
     */
    public static RegionDto buildRegionRecord(Region region) {
        if(null == region) {
            return null;
        }
        RegionDto dto = new RegionDto();
        // orgs, children and parent are skipped by the copy. The parent is flattened by hand
        // below, and level is set separately because the entity names it regionLevel.
        BeanUtils.copyProperties(region,dto,new String[]{"orgs","children","parent"});
        dto.setLevel(region.getRegionLevel());
        if(region.getParent() != null) {
            dto.setParentId(region.getParent().getId());
            dto.setParentCode(region.getParent().getCode());
            dto.setParentName(region.getParent().getName());
        }

        // isParent is always set explicitly: false for null or empty children, true otherwise.
        if (CollectionUtils.isEmpty(region.getChildren())) {
            dto.setIsParent(false);
        } else {
            dto.setIsParent(true);
        }

        return dto;
    }

    /**
     * 构建行政区域列表视图
     * @param regions  {@link List<Region>}
     * @return {@link List<RegionDto>}
     */
    public static List<RegionDto> buildRegionRecords(List<Region> regions) {
        // Null or empty input gives a new mutable list. Null elements map to null entries.
        if (CollectionUtils.isEmpty(regions)) {
            return new ArrayList<>();
        }

        List<RegionDto> dtos = new ArrayList<>();
        for (Region region: regions) {
            RegionDto dto = buildRegionRecord(region);
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * 构建行政区域实体
     * @param parent  父级行政区域信息{@link Region}
     * @param dto 当前行政编码数据 {@link RegionDto}
     * @return {@link Region} DTO转成实体
     */
    public static Region buildEntity(Region parent, RegionDto dto) {
        Region entity = new Region();
        // The copy runs first, so the level and parent assigned afterwards override any values it
        // brought from the DTO.
        BeanUtils.copyProperties(dto,entity);
        if(parent == null) {
            entity.setRegionLevel(1);
        } else {
            // The level is one deeper than the parent's: a root is 1, so a parent at level 2 gives
            // 3.
            entity.setRegionLevel(parent.getRegionLevel() + 1);
            entity.setParent(parent);
        }
        return entity;
    }
}
