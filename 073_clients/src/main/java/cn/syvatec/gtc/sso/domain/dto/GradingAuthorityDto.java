/*
 * Pairs a role and a module by id, and copies in their names, alias and code for display.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 分级授权信息
 */
@Data
public class GradingAuthorityDto implements Serializable {
    private String id;
    private String roleId;
    private String roleName;
    private String roleAlias;
    private String moduleId;
    private String moduleName;
    private String moduleCode;
}
