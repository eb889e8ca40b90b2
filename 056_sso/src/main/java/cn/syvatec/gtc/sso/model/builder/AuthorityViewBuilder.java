/*
 * Converts authority entities to AuthorityDto views and back, and derives an authority string from
 * an authority's operations. Full views copy the linked user, role and module; simple views and
 * admin views carry only module data. Where an authority string is set from a stored value, a
 * non-empty stored value is kept, and otherwise one is built from the module code, a colon and the
 * operation codes joined by BaseUtils. buildAuthorityMap works on views instead, merging the
 * operations of several views under their module code into one comma-separated string of codes.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.model.entity.Authority;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Operation;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.util.BaseUtils;
import cn.syvatec.gtc.sso.util.Object2FieldUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class AuthorityViewBuilder {

    private static final Logger log = LoggerFactory.getLogger(AuthorityViewBuilder.class);

    public static AuthorityDto buildAuthorityInfo(Authority authority) {
        // Null in gives null out, so the list builder below can hold null elements.
        if (null == authority) {
            return null;
        }
        AuthorityDto authorityDto = new AuthorityDto();
        authorityDto.setId(authority.getId());
        // Each linked entity is copied only when present; a missing user, role or module leaves
        // those fields null.
        if (authority.getUser() != null) {
            authorityDto.setUserId(authority.getUser().getId());
            authorityDto.setUserName(authority.getUser().getUsername());
            authorityDto.setUserAlias(authority.getUser().getAlias());
        }
        if (authority.getRole() != null) {
            authorityDto.setRoleId(authority.getRole().getId());
            authorityDto.setRoleName(authority.getRole().getName());
            authorityDto.setRoleAlias(authority.getRole().getAlias());
        }
        if (authority.getModule() != null) {
            authorityDto.setModuleId(authority.getModule().getId());
            authorityDto.setModuleName(authority.getModule().getName());
            authorityDto.setModuleCode(authority.getModule().getCode());
            authorityDto.setModuleUrl(authority.getModule().getUrl());
            authorityDto.setModuleTypeCode(authority.getModule().getType());
            authorityDto.setModuleTypeName(authority.getModule().getTypeName());
            authorityDto.setModuleClientId(authority.getModule().getClientId());
        }
        List<OperationDto> operationRecords = OperationViewBuilder.buildOperationRecords(authority.getOperations());
        authorityDto.setOperations(operationRecords);
        // The string is derived only when the stored one is empty and there is at least one
        // operation, and this branch reads the module's code, so it needs a module. For example,
        // module code "doc" with operation codes view and edit gives "doc:" followed by
        // BaseUtils's joining of those codes.
        if (StringUtils.isEmpty(authority.getAuthority()) && !CollectionUtils.isEmpty(operationRecords)) {
            authorityDto.setAuthority(buildAuthorityString(operationRecords, authority.getModule().getCode()));
        } else {
            authorityDto.setAuthority(authority.getAuthority());
        }
        return authorityDto;
    }

    public static String buildAuthorityString(Collection<OperationDto> operationRecords, String moduleCode) {
        try {
            // Reads the code property of each operation record; any failure here or while joining
            // is logged at debug level and makes the method return an empty string.
            List<String> operationNames = Object2FieldUtils.toFields(operationRecords, "code", String.class);
            // Without a module code the result is only the joined operation codes, with no colon
            // prefix.
            if (StringUtils.isEmpty(moduleCode)) {
                return BaseUtils.generateList2String(operationNames);
            } else {
                return moduleCode + ":" + BaseUtils.generateList2String(operationNames);
            }
        } catch (Exception e) {
            log.debug("buildAuthorityString", e);
        }
        return "";
    }

    /**
     * Works like buildAuthorityString, but starts from Operation entities rather than OperationDto
     * records.
     */
    public static String buildAuthorityByEntity(Collection<Operation> operationRecords, String moduleCode) {
        try {
            List<String> operationNames = Object2FieldUtils.toFields(operationRecords, "code", String.class);
            if (StringUtils.isEmpty(moduleCode)) {
                return BaseUtils.generateList2String(operationNames);
            } else {
                return moduleCode + ":" + BaseUtils.generateList2String(operationNames);
            }
        } catch (Exception e) {
            log.debug("buildAuthorityByEntity", e);
        }
        return "";
    }

    public static List<AuthorityDto> buildAuthorityInfos(List<Authority> authorities) {
        // Null or empty input returns a new mutable empty list.
        if (CollectionUtils.isEmpty(authorities)) {
            return new ArrayList<>();
        }
        List<AuthorityDto> authorityInfos = new ArrayList<>();
        for (Authority authority : authorities) {
            authorityInfos.add(buildAuthorityInfo(authority));
        }
        return authorityInfos;
    }

    public static Authority buildAuthorityEntity(AuthorityDto authorityDto) {
        if (null == authorityDto) {
            return null;
        }
        Authority authority = new Authority();
        // The linked user, role and module are new objects that carry only an id, and each is set
        // only when its id is non-empty.
        authority.setId(authorityDto.getId());
        if (!StringUtils.isEmpty(authorityDto.getUserId())) {
            User user = new User();
            user.setId(authorityDto.getUserId());
            authority.setUser(user);
        }
        if (!StringUtils.isEmpty(authorityDto.getRoleId())) {
            Role role = new Role();
            role.setId(authorityDto.getRoleId());
            authority.setRole(role);
        }
        if (!StringUtils.isEmpty(authorityDto.getModuleId())) {
            Module module = new Module();
            module.setId(authorityDto.getModuleId());
            authority.setModule(module);
        }
        List<Operation> operations = OperationViewBuilder.buildOperationEntities(authorityDto.getOperations());
        authority.setOperations(operations);
        // The authority string is copied as it is; nothing is derived in this direction.
        authority.setAuthority(authorityDto.getAuthority());
        return authority;
    }

    public static List<Authority> buildAuthorityEntities(List<AuthorityDto> authorityInfos) {
        if (CollectionUtils.isEmpty(authorityInfos)) {
            return new ArrayList<>();
        }
        List<Authority> authorities = new ArrayList<>();
        for (AuthorityDto authorityDto : authorityInfos) {
            authorities.add(buildAuthorityEntity(authorityDto));
        }
        return authorities;
    }

    public static List<AuthorityDto> buildSimpleAuthorityInfos(Collection<Authority> authorities) {
        if (CollectionUtils.isEmpty(authorities)) {
            return new ArrayList<>();
        }
        List<AuthorityDto> authorityInfos = new ArrayList<>();
        for (Authority authority : authorities) {
            authorityInfos.add(buildSimpleAuthorityInfo(authority));
        }
        return authorityInfos;
    }

    /**
     * Leaves user and role out, and reads the module with no null check, so every authority passed
     * in must have a module.
     */
    private static AuthorityDto buildSimpleAuthorityInfo(Authority authority) {
        AuthorityDto authorityDto = new AuthorityDto();
        authorityDto.setId(authority.getId());
        authorityDto.setModuleId(authority.getModule().getId());
        authorityDto.setModuleName(authority.getModule().getName());
        authorityDto.setModuleCode(authority.getModule().getCode());
        authorityDto.setModuleUrl(authority.getModule().getUrl());
        authorityDto.setModuleTypeCode(authority.getModule().getType());
        authorityDto.setModuleTypeName(authority.getModule().getTypeName());
        authorityDto.setModuleClientId(authority.getModule().getClientId());
        List<OperationDto> operationRecords = OperationViewBuilder.buildOperationRecords(authority.getOperations());
        authorityDto.setOperations(operationRecords);
        if (StringUtils.isEmpty(authority.getAuthority()) && !CollectionUtils.isEmpty(operationRecords)) {
            authorityDto.setAuthority(buildAuthorityString(operationRecords, authority.getModule().getCode()));
        } else {
            authorityDto.setAuthority(authority.getAuthority());
        }
        return authorityDto;
    }

    /**
     * Builds the view from a module directly rather than from an Authority, so id, user and role
     * stay unset; a non-empty authorityCode overrides the derived string.
     */
    public static AuthorityDto buildAdminAuthority(Module module, List<OperationDto> operations, String authorityCode) {
        AuthorityDto authorityDto = new AuthorityDto();
        authorityDto.setModuleId(module.getId());
        authorityDto.setModuleName(module.getName());
        authorityDto.setModuleCode(module.getCode());
        authorityDto.setModuleUrl(module.getUrl());
        authorityDto.setModuleTypeCode(module.getType());
        authorityDto.setModuleTypeName(module.getTypeName());
        authorityDto.setModuleClientId(module.getClientId());
        authorityDto.setOperations(operations);
        if (StringUtils.isEmpty(authorityCode)) {
            authorityDto.setAuthority(buildAuthorityString(operations, module.getCode()));
        } else {
            authorityDto.setAuthority(authorityCode);
        }
        return authorityDto;
    }

    public static Map<String, String> buildAuthorityMap(List<AuthorityDto> dtos) {
        if (!CollectionUtils.isEmpty(dtos)) {
            Map<String, Set<OperationDto>> map = new HashMap<>();
            for (AuthorityDto dto : dtos) {
                // Views with the same module code share one set, so operations equal under
                // OperationDto's equals are kept once. A view without operations adds nothing, and
                // a module whose views all lack operations gets no entry.
                if (map.get(dto.getModuleCode()) == null) {
                    if (!CollectionUtils.isEmpty(dto.getOperations())) {
                        map.put(dto.getModuleCode(), new HashSet<>(dto.getOperations()));
                    }
                } else {
                    if (!CollectionUtils.isEmpty(dto.getOperations())) {
                        map.get(dto.getModuleCode()).addAll(dto.getOperations());
                    }
                }
            }
            Map<String, String> authorityMap = new HashMap<>();
            for (Map.Entry<String, Set<OperationDto>> entry : map.entrySet()) {
                // For example, two views for module code "doc" with operations {view, edit} and
                // {edit, print} give a single "doc" entry holding the three codes, comma-joined in
                // set iteration order.
                authorityMap.put(entry.getKey(), operationString(entry.getValue()));
            }
            return authorityMap;
        }
        // Null or empty input returns an immutable empty map.
        return Collections.emptyMap();
    }

    /**
     * Appends each code followed by a comma, then drops the last character; buildAuthorityMap
     * stores only non-empty sets, so there is always a comma to drop.
     */
    private static String operationString(Collection<OperationDto> dtos) {
        StringBuilder builder = new StringBuilder();
        dtos.stream().forEach((operationDto) -> {
            builder.append(operationDto.getCode()).append(",");
        });
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
}
