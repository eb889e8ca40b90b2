package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.util.Object2FieldUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * @Description 角色显示构建器
 **/
public class RoleViewBuilder {

    private static final Logger log = LoggerFactory.getLogger(RoleViewBuilder.class);

    /**
     * 将角色数据集合转换为角色ID数集合
     *
     * @param roleRecords {@link Collection<RoleDto>}
     * @return {@link List<String>}
     */
    public static List<String> buildRoleIds(Collection<RoleDto> roleRecords) {
        return Object2FieldUtils.toFields(roleRecords, "id", String.class);
    }

    /**
     * 构建角色视图实体
     *
     * @param role    {@link Role} 角色数据
     * @param roleDto {@link RoleDto} 角色视图数据
     */
    public static void toDto(Role role, RoleDto roleDto) {
        // roleLevel has no same-named DTO property, so level is set by hand afterwards.
        BeanUtils.copyProperties(role, roleDto);
        roleDto.setLevel(role.getRoleLevel());
    }

    /**
     * Null in gives null out, with no parent, exclude or organization data.
     */
    public static RoleDto buildSample(Role role) {
        if (null != role) {
            RoleDto record = new RoleDto();
            toDto(role, record);
            return record;
        }
        return null;
    }

    /**
     * 构建角色信息
     *
     * @param role {@link Role}角色数据
     * @return {@link RoleDto} 角色视图数据
     */
    public static RoleDto buildRoleRecord(Role role) {
        // Parents are mapped shallowly with buildSample, so a parent's own parents are not
        // followed.
        RoleDto dto = buildSample(role);
        if (null != dto) {
            List<RoleDto> parentRecords = new ArrayList<>();
            // A null or empty parent list still leaves an empty, non-null parentRecords.
            bulidChildrenRecord(parentRecords, role.getParents());
            dto.setParentRecords(parentRecords);
        }
        return dto;
    }

    /**
     * 构建角色详情数据视图
     *
     * @param role {@link Role} 角色数据
     * @return {@link RoleDto} 角色视图数据
     */
    public static RoleDto buildDetail(Role role) {
        RoleDto dto = buildRoleRecord(role);
        if (null != dto) {
            List<RoleDto> excludeRecords = new ArrayList<>();
            // Excluded roles and organizations are also mapped shallowly; a null organization
            // collection gives an empty list.
            bulidChildrenRecord(excludeRecords, role.getExcludeRole());
            dto.setExcludeRecords(excludeRecords);
            List<OrganizationDto> organizationDtos = OrganizationViewBuilder.buildSampleRecords(role.getOrgs());
            dto.setOrgRecords(organizationDtos);
        }
        return dto;
    }

    /**
     * 构建角色记录列表
     *
     * @param roles {@link  Role} 角色数据集合
     * @return {@link List<RoleDto>} 角色数据视图记录集合
     */
    public static List<RoleDto> buildSampleRecords(Collection<Role> roles) {
        // Empty or null input returns an immutable empty list; otherwise the list is a mutable
        // LinkedList.
        if (!CollectionUtils.isEmpty(roles)) {
            List<RoleDto> records = Lists.newLinkedList();
            roles.forEach((r) -> records.add(buildSample(r)));
            return records;
        }
        return Collections.emptyList();
    }

    /**
     * 构建角色记录列表
     *
     * @param roles {@link  Role} 角色数据集合
     * @return {@link List<RoleDto>} 角色数据视图记录集合
     */
    public static List<RoleDto> buildRoleRecords(Collection<Role> roles) {
        if (!CollectionUtils.isEmpty(roles)) {
            List<RoleDto> records = Lists.newLinkedList();
            roles.forEach((r) -> records.add(buildRoleRecord(r)));
            return records;
        }
        return Collections.emptyList();
    }

    /**
     * Appends to records in the given order. A null or empty roles list adds nothing, and a null
     * role adds a null entry.
     */
    private static void bulidChildrenRecord(List<RoleDto> records, List<Role> roles) {
        if (!CollectionUtils.isEmpty(roles)) {
            roles.stream().forEach((r) -> {
                RoleDto record = buildSample(r);
                records.add(record);
            });
        }
    }

    /**
     * 实体构建
     *
     * @param roleDto {@link RoleDto} 角色视图信息
     * @param role    {@link Role} 角色数据
     */
    public static void roleRecordToRole(RoleDto roleDto, Role role) {
        // Copies only enabled, alias, name and description; all other role fields are kept. If either
        // argument is null, nothing happens.
        if (null != role && null != roleDto) {
            role.setEnabled(roleDto.getEnabled());
            role.setAlias(roleDto.getAlias());
            role.setName(roleDto.getName());
            role.setDescription(roleDto.getDescription());
            // Keeps an existing creation time, while the update time is refreshed on every call.
            if (null == role.getCreateAt()) {
                role.setCreateAt(new Date());
            }
            role.setUpdateAt(new Date());
        }
    }


    /**
     * 获取角色名称集合
     *
     * @param roleRecordList {@link List<RoleDto>} 角色视图列表
     * @return {@link List<String>} 角色名称集合
     */
    public static List<String> buildRoleCodes(List<RoleDto> roleRecordList) {
        if (null == roleRecordList) {
            return Collections.emptyList();
        }

        // Any failure is logged at debug level only and is turned into an empty list.
        try {
            return Object2FieldUtils.toFields(roleRecordList, "name", String.class);
        } catch (Exception e) {
            log.debug("buildRoleCodes", e);
        }
        return Collections.emptyList();
    }
}
