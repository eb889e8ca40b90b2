/*
 * Records one data authority on a DataResourceDto, tied to a user, role or organization, each
 * given by its id and display names. It also carries the optUser id, name and alias.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 数据权限
 */
@Data
public class DataAuthorityDto implements Serializable {
    private String id;
    private String authority;
    private DataResourceDto dataResourceDto;
    private String userId;
    private String userName;
    private String userAlias;
    private String userOrgNames;
    private String roleId;
    private String roleName;
    private String roleAlias;
    private String orgId;
    private String orgCode;
    private String orgName;
    private String optUserId;
    private String optUserName;
    private String optUserAlias;
}
