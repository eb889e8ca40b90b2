/*
 * Describes a role that is enabled (1) by default, with a level and timestamps. Its related parent
 * roles, excluded roles and organizations are nested lists, and it also holds grading role ids and
 * role-module grading authorities.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 角色信息
 */
@Data
public class RoleDto implements Serializable {
    private String id;
    private String name;
    private String alias;
    private Integer enabled = 1;
    private Integer level;
    private String description;
    private Date createAt;
    private Date updateAt;
    private List<RoleDto> parentRecords;
    private List<RoleDto> excludeRecords;
    private List<OrganizationDto> orgRecords;
    private List<String> gradingRoleIds;
    private List<GradingAuthorityDto> gradingAuthoritys;
}
