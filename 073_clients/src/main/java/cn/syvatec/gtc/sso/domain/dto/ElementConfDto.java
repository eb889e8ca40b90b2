/*
 * Configures a page element for a module code by listing role sets for four cases: readonly,
 * hidden, required and available.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 页面元素权限配置
 */
@Data
public class ElementConfDto implements Serializable {
    private String id;
    private String code;
    private String description;
    private String moduleCode;
    private Set<String> readonlyRoles;
    private Set<String> hiddenRoles;
    private Set<String> requiredRoles;
    private Set<String> availableRoles;
}
