/*
 * Describes an organization node with its parent's and region's id, code and name. enabled starts
 * at 1, weight at 0 and isParent at false, so those fields keep these values when they are
 * omitted.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 组织机构信息
 */
@Data
public class OrganizationDto implements Serializable {
    private String id;
    private String name;
    private String code;
    private Integer enabled = 1;
    private Integer sort;
    private Integer weight = 0;
    private String description;
    private String parentId;
    private String parentCode;
    private String parentName;
    private Boolean isParent = false;
    private String regionId;
    private String regionCode;
    private String regionName;
    private Date createAt;
    private Date updateAt;
}
