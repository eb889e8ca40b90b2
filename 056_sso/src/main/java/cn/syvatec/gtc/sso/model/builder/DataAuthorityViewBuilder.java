/*
 * Turns DataAuthority entities into DataAuthorityDto objects at several levels of detail, and
 * merges authority codes across entities. buildSample is the base step: it copies id and authority
 * and, when present, the data resource with its module via DataResourceViewBuilder.buildDetail.
 * buildUserDetail, buildRoleDetail and buildOrgDetail each start from buildSample, then add one
 * owner side (user, role or organization) plus the operating user. buildDetail adds all three
 * owner sides but not the operating user. buildList picks one of the three single-side builders
 * from a type string, and buildAuthority unions comma-separated authority codes into a set.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.model.entity.DataAuthority;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.util.BaseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description 数据权限数据转换工具类
 */
public class DataAuthorityViewBuilder {

    /**
     * Only id, authority and the data resource are filled here; owner and operating-user fields
     * are left to the detail builders. A null data resource leaves dataResourceDto unset.
     */
    private static void toDto(DataAuthority dataAuthority, DataAuthorityDto result) {
        result.setId(dataAuthority.getId());
        result.setAuthority(dataAuthority.getAuthority());
        if (null != dataAuthority.getDataResource()) {
            DataResourceDto dataResourceDto = DataResourceViewBuilder.buildDetail(dataAuthority.getDataResource());
            result.setDataResourceDto(dataResourceDto);
        }
    }

    /**
     * A null entity yields null, and every detail builder checks for that null before it reads any
     * associations.
     */
    public static DataAuthorityDto buildSample(DataAuthority dataAuthority) {
        if (null != dataAuthority) {
            DataAuthorityDto result = new DataAuthorityDto();
            toDto(dataAuthority, result);
            return result;
        }
        return null;
    }

    /**
     * Fills the user's id, username and alias, a comma-joined list of the user's organization
     * names, and the operating user. When an association is null, its fields stay unset.
     */
    public static DataAuthorityDto buildUserDetail(DataAuthority dataAuthority) {
        DataAuthorityDto dataAuthorityDto = buildSample(dataAuthority);
        if (null != dataAuthorityDto) {
            User user = dataAuthority.getUser();
            if (null != user) {
                dataAuthorityDto.setUserId(user.getId());
                dataAuthorityDto.setUserName(user.getUsername());
                dataAuthorityDto.setUserAlias(user.getAlias());
                List<Organization> organizations = user.getOrgs();
                // The list is known to be non-empty here, so at least one trailing comma is
                // appended and the deleteCharAt below always has a character to remove. For
                // example, organizations A and B build "A,B," and end as "A,B".
                if (!CollectionUtils.isEmpty(organizations)) {
                    StringBuilder sb = new StringBuilder();
                    for (Organization temp : organizations) {
                        sb.append(temp.getName()).append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    dataAuthorityDto.setUserOrgNames(sb.toString());
                }
            }
            // The operating user is copied in the user, role and org variants, but not in
            // buildDetail.
            User optUser = dataAuthority.getOptUser();
            if (null != optUser){
                dataAuthorityDto.setOptUserAlias(optUser.getAlias());
                dataAuthorityDto.setOptUserId(optUser.getId());
                dataAuthorityDto.setOptUserName(optUser.getUsername());
            }
        }
        return dataAuthorityDto;
    }

    /**
     * Same as buildUserDetail, but fills the role's id, name and alias instead of the user fields.
     */
    public static DataAuthorityDto buildRoleDetail(DataAuthority dataAuthority){
        DataAuthorityDto dataAuthorityDto = buildSample(dataAuthority);
        if (null != dataAuthorityDto) {
            Role role = dataAuthority.getRole();
            if (null != role) {
                dataAuthorityDto.setRoleId(role.getId());
                dataAuthorityDto.setRoleName(role.getName());
                dataAuthorityDto.setRoleAlias(role.getAlias());
            }
            User optUser = dataAuthority.getOptUser();
            if (null != optUser){
                dataAuthorityDto.setOptUserAlias(optUser.getAlias());
                dataAuthorityDto.setOptUserId(optUser.getId());
                dataAuthorityDto.setOptUserName(optUser.getUsername());
            }
        }
        return dataAuthorityDto;
    }

    /**
     * Fills the organization's id, code and name plus the operating user, in the same way as the
     * other single-side builders.
     */
    public static DataAuthorityDto buildOrgDetail(DataAuthority dataAuthority){
        DataAuthorityDto dataAuthorityDto = buildSample(dataAuthority);
        if (null != dataAuthorityDto) {
            Organization organization = dataAuthority.getOrganization();
            if (null != organization) {
                dataAuthorityDto.setOrgId(organization.getId());
                dataAuthorityDto.setOrgCode(organization.getCode());
                dataAuthorityDto.setOrgName(organization.getName());
            }
            User optUser = dataAuthority.getOptUser();
            if (null != optUser){
                dataAuthorityDto.setOptUserAlias(optUser.getAlias());
                dataAuthorityDto.setOptUserId(optUser.getId());
                dataAuthorityDto.setOptUserName(optUser.getUsername());
            }
        }
        return dataAuthorityDto;

    }

    public static DataAuthorityDto buildDetail(DataAuthority dataAuthority){
        DataAuthorityDto dataAuthorityDto = buildSample(dataAuthority);
        if (null != dataAuthorityDto) {
            User user = dataAuthority.getUser();
            if (null != user) {
                dataAuthorityDto.setUserId(user.getId());
                dataAuthorityDto.setUserName(user.getUsername());
                dataAuthorityDto.setUserAlias(user.getAlias());
            }
            Role role = dataAuthority.getRole();
            if (null != role) {
                dataAuthorityDto.setRoleId(role.getId());
                dataAuthorityDto.setRoleName(role.getName());
                dataAuthorityDto.setRoleAlias(role.getAlias());
            }
            Organization organization = dataAuthority.getOrganization();
            if (null != organization) {
                dataAuthorityDto.setOrgId(organization.getId());
                dataAuthorityDto.setOrgCode(organization.getCode());
                dataAuthorityDto.setOrgName(organization.getName());
            }
            // Converts the resource a second time after buildSample did.
            // DataResourceViewBuilder.buildDetail returns null for a null resource, so in that
            // case the field is set to null.
            DataResourceDto dataResourceDto = DataResourceViewBuilder.buildDetail(dataAuthority.getDataResource());
            dataAuthorityDto.setDataResourceDto(dataResourceDto);
        }
        return dataAuthorityDto;
    }

    /**
     * "user" and "role" pick their builders, and any other type, including null, falls through to
     * the organization builder. Null elements come back as null entries because buildSample
     * returns null for them. A null or empty input gives Collections.emptyList(), which cannot be
     * modified.
     */
    public static List<DataAuthorityDto> buildList(List<DataAuthority> dataAuthorityList, String type) {
        if (!CollectionUtils.isEmpty(dataAuthorityList)) {
            List<DataAuthorityDto> list = new ArrayList<>();
            if ("user".equals(type)) {
                dataAuthorityList.stream().forEach(temp -> list.add(buildUserDetail(temp)));
            } else if ("role".equals(type)) {
                dataAuthorityList.stream().forEach(temp -> list.add(buildRoleDetail(temp)));
            } else {
                dataAuthorityList.stream().forEach(temp -> list.add(buildOrgDetail(temp)));
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Each authority string is split on commas into one HashSet, so codes repeated across entities
     * appear once and input order is not kept. For example, "a,b" and "b,c" give {a,b,c}. An empty
     * or null list passes an empty set on to BaseUtils.generateList2String.
     */
    public static String buildAuthority(List<DataAuthority> dataAuthorityList) {
        Set<String> codes = new HashSet<>();
        if (!CollectionUtils.isEmpty(dataAuthorityList)) {
            dataAuthorityList.stream()
                    .forEach(temp -> codes.addAll(StringUtils.commaDelimitedListToSet(temp.getAuthority())));
        }
        return BaseUtils.generateList2String(codes);
    }


}
