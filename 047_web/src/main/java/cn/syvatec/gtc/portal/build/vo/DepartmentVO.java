/*
 * Adds child nodes to an organization so a department tree serializes as nested JSON. Equality
 * includes the inherited fields.
 */
package cn.syvatec.gtc.portal.build.vo;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 组织机构树节点
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DepartmentVO extends OrganizationDto {
    private List<DepartmentVO> children;
}
