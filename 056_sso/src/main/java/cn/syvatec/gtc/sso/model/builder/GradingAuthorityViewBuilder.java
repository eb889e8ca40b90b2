/*
 * Converts between GradingAuthority entities and GradingAuthorityDto objects in both directions.
 * From entity to dto, the linked role and module are flattened into their id, name and alias or
 * code. From dto to entity, only ids come back: new Role and Module objects are created that carry
 * just an id, so the entity refers to them by id alone. Each list method maps element by element
 * through the matching single-object method.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.GradingAuthorityDto;
import cn.syvatec.gtc.sso.model.entity.GradingAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description 等级保护权限转换器
 */
public class GradingAuthorityViewBuilder {

    /**
     *
     * @description  构造等级保护权限传输实体（包含角色和应用信息）
     * @param authority gradingAuthority
     * @return cn.syvatec.gtc.sso.domain.dto.GradingAuthorityDto
     */
    public static GradingAuthorityDto buildAuthorityInfo(GradingAuthority authority) {
        // A null input returns null, and an entity without a role or module leaves those dto
        // fields unset.
        if (null == authority) {
            return null;
        }
        GradingAuthorityDto gradingAuthorityDto = new GradingAuthorityDto();
        gradingAuthorityDto.setId(authority.getId());
        if (authority.getRole() != null) {
            gradingAuthorityDto.setRoleId(authority.getRole().getId());
            gradingAuthorityDto.setRoleName(authority.getRole().getName());
            gradingAuthorityDto.setRoleAlias(authority.getRole().getAlias());
        }
        if (authority.getModule() != null) {
            gradingAuthorityDto.setModuleId(authority.getModule().getId());
            gradingAuthorityDto.setModuleName(authority.getModule().getName());
            gradingAuthorityDto.setModuleCode(authority.getModule().getCode());
        }
        return gradingAuthorityDto;
    }

    /**
     *
     * @description  等级保护权限数据转换(注：从持久化实体转换成传输实体)
     * @param authorities gradingAuthority
     * @return java.util.List<cn.syvatec.gtc.sso.domain.dto.GradingAuthorityDto>
     */
    public static List<GradingAuthorityDto> buildAuthorityInfos(List<GradingAuthority> authorities) {
        // A null or empty input returns Collections.emptyList(), which cannot be modified.
        if (CollectionUtils.isEmpty(authorities)) {
            return Collections.emptyList();
        }
        List<GradingAuthorityDto> authorityInfos = new ArrayList<>();
        for (GradingAuthority ga : authorities) {
            // A null element is added as a null entry, so the result is the same length as the
            // input and in the same order.
            authorityInfos.add(buildAuthorityInfo(ga));
        }
        return authorityInfos;
    }


    /**
     *
     * @description 将等级保护权限从传输实体转成持久化实体
     * @param authorityDto gradingAuthorityDto
     * @return cn.syvatec.gtc.sso.model.entity.GradingAuthority
     */
    public static GradingAuthority buildAuthorityEntity(GradingAuthorityDto authorityDto) {
        // A null dto returns null.
        if (null == authorityDto) {
            return null;
        }
        GradingAuthority authority = new GradingAuthority();
        authority.setId(authorityDto.getId());
        // StringUtils.isEmpty treats both null and "" as absent. In either case no Role object is
        // attached, and the entity's role stays null.
        if (!StringUtils.isEmpty(authorityDto.getRoleId())) {
            Role role = new Role();
            role.setId(authorityDto.getRoleId());
            authority.setRole(role);
        }
        // Same rule for the module: a blank or missing id leaves the module unset.
        if (!StringUtils.isEmpty(authorityDto.getModuleId())) {
            Module module = new Module();
            module.setId(authorityDto.getModuleId());
            authority.setModule(module);
        }
        return authority;
    }

    /**
     *
     * @description  获取等级保护权限实体列表
     * @param authorityInfos
     * @return java.util.List<cn.syvatec.gtc.sso.model.entity.GradingAuthority>
     */
    public static List<GradingAuthority> buildAuthorityEntities(List<GradingAuthorityDto> authorityInfos) {
        // A null or empty input returns Collections.emptyList(). Otherwise null dtos become null
        // entries, in input order.
        if (CollectionUtils.isEmpty(authorityInfos)) {
            return Collections.emptyList();
        }
        List<GradingAuthority> authorities = new ArrayList<>();
        for (GradingAuthorityDto authorityDto : authorityInfos) {
            authorities.add(buildAuthorityEntity(authorityDto));
        }
        return authorities;
    }

}
