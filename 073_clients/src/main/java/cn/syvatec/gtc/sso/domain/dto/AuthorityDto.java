/*
 * Describes one granted authority that links a user and a role to a module. It copies in names,
 * codes and URLs for each, and holds the module's operations and a string-to-string map of element
 * authorities.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;

/**
 * 授权信息
 */
@Data
public class AuthorityDto implements Serializable {
    private String id;
    private String userId;
    private String userName;
    private String userAlias;
    private String roleId;
    private String roleName;
    private String roleAlias;
    private String moduleId;
    private String moduleName;
    private String moduleCode;
    private String moduleUrl;
    private String moduleTypeCode;
    private String moduleTypeName;
    private String moduleClientId;
    private String authority;
    private List<OperationDto> operations;
    private Map<String, String> elementsAuthorities;
}
