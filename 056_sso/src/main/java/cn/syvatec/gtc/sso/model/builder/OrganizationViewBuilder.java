/*
 * Maps organizations in both directions between the Organization entity and the OrganizationDto
 * view. buildOrganizationEntity turns a DTO into an entity whose parent and region are stubs that
 * hold only an id. The view side builds in layers: toDto copies flat properties, buildSample adds
 * the flattened region, and buildOrganizationRecord adds the parent and the isParent flag. The two
 * list methods apply one of these to each element, and buildOrgIds and buildCodes pull one field
 * out of each DTO.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

/**
 * @Description 组织机构视图信息构建
 **/
public class OrganizationViewBuilder {


    /**
     * 构建组织机构实体
     * @param orgRecord 组织机构信息 {@link OrganizationDto}
     * @return 机构实体 {@link Organization}
     */
    public static Organization buildOrganizationEntity(OrganizationDto orgRecord) {
        // A null DTO yields null, not an empty entity.
        if(null == orgRecord){
            return null;
        }

        Organization organization = new Organization();
        BeanUtils.copyProperties(orgRecord,organization);
        // Null or "" counts as empty, so no parent is attached in that case. A parentId of "p1"
        // gives a parent Organization whose id is "p1" and whose other fields are unset.
        if(!StringUtils.isEmpty(orgRecord.getParentId())) {
            Organization parent = new Organization();
            parent.setId(orgRecord.getParentId());
            organization.setParent(parent);
        }

        // Like the parent, the region is a stub that holds only the id.
        if(!StringUtils.isEmpty(orgRecord.getRegionId())) {
            Region region = new Region();
            region.setId(orgRecord.getRegionId());
            organization.setRegion(region);
        }

        return organization;
    }

    /**
     * 实体转成DTO
     * @param org  实体
     * @param dto  视图数据
     */
    public static void toDto(Organization org,OrganizationDto dto){
         // The children property is never copied; the view's isParent flag is derived from
         // children in buildOrganizationRecord instead.
         BeanUtils.copyProperties(org,dto,new String[]{"children"});
    }

    public static OrganizationDto buildSample(Organization org) {
        if(null == org){
            return null;
        }
        OrganizationDto dto = new OrganizationDto();
        toDto(org,dto);
        // The region is flattened into three view fields. Without a region, those fields keep
        // whatever the property copy left in them.
        if(org.getRegion() != null){
            dto.setRegionId(org.getRegion().getId());
            dto.setRegionCode(org.getRegion().getCode());
            dto.setRegionName(org.getRegion().getName());
        }
        return dto;
    }

    /**
     * 构建组织机构详情信息
     * @param org   组织机构信息
     * @return  组织机构详情信息
     */
    public static OrganizationDto buildOrganizationRecord(Organization org) {
        // buildSample returns null for a null org, so the null check below also stops org from
        // being dereferenced.
        OrganizationDto dto = buildSample(org);
        if(null != dto) {
            if(org.getParent() != null) {
                dto.setParentId(org.getParent().getId());
                dto.setParentName(org.getParent().getName());
            }
            List<Organization> children = org.getChildren();
            // isParent is only ever set to true here. With no children or an empty list, it keeps
            // the value from the copy or the DTO default.
            if(children != null && !children.isEmpty()) {
                dto.setIsParent(true);
            }
        }
        return dto;
    }

    public static List<OrganizationDto> buildSampleRecords(Iterable<Organization> orgs) {
        List<OrganizationDto> dtos = new ArrayList<>();
        // A null input gives an empty, mutable list. Null elements produce null entries, because
        // buildSample returns null for them.
        if (orgs == null) {
            return dtos;
        }
        orgs.forEach((o)->{
            OrganizationDto dto = buildSample(o);
            dtos.add(dto);});
        return dtos;
    }


    /**
     * 构建组织机构列表
     * @param orgs  组织机构列表
     * @return  组织机构信息列表 {@link OrganizationDto}
     */
    public static List<OrganizationDto> buildRecords(Iterable<Organization> orgs) {
        List<OrganizationDto> dtos = new ArrayList<>();
        if (orgs == null) {
            return dtos;
        }
        // Each element gets the full record with parent and isParent; a null element adds a null
        // entry.
        orgs.forEach((o)->{
            OrganizationDto dto = buildOrganizationRecord(o);
            dtos.add(dto);
        });
        return dtos;
    }

    /**
     * 获取机构ID集合
     * @param orgRecordList  机构视图列表 {@link OrganizationDto}
     * @return  id集合
     */
    public static List<String> buildOrgIds(Iterable<OrganizationDto> orgRecordList) {
        // A null input gives an immutable empty list, unlike the ArrayList returned otherwise.
        if(orgRecordList == null){
            return Collections.emptyList();
        }
        List<String> ids = new ArrayList<>();
        // Ids follow the iteration order, and duplicates or null ids are kept as they are.
        orgRecordList.forEach((orgRecord)->ids.add(orgRecord.getId()));
        return ids;
    }

    /**
     * 获取机构code集合
     * @param orgRecordList 视图列表 {@link OrganizationDto}
     * @return  code集合
     */
    public static List<String> buildCodes(List<OrganizationDto> orgRecordList) {
        if(orgRecordList == null){
            return Collections.emptyList();
        }
        List<String> ids = new ArrayList<>();
        // The list has the same order as the input and holds each DTO's code, nulls included.
        orgRecordList.forEach((orgRecord)->ids.add(orgRecord.getCode()));
        return ids;
    }
}
