package cn.syvatec.gtc.portal.common.dto;

import lombok.Data;

import java.util.List;

/**
 * One node of the tree that portal-build's /rest/admin/organ/user/list answers: an organization
 * (with children) or a user.
 */
@Data
public class UserPortalDto {
    private String id;
    private String name;
    private String alias;
    private String username;
    private Integer enabled;
    private String parentId;
    private String parentName;
    private Boolean parent;
    private Boolean canAdd;
    private Boolean canRemove;
    private List<UserPortalDto> children;
}
