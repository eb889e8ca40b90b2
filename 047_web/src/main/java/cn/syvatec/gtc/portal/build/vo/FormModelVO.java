/*
 * Adds tree display flags, an icon style and child nodes to a form model, so it can render as a
 * checkable tree node. Equality includes the inherited fields.
 */
package cn.syvatec.gtc.portal.build.vo;

import cn.syvatec.gtc.formclient.common.dto.FormModelDTO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 表单模型树节点（子节点为表单状态）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FormModelVO extends FormModelDTO {
    private Boolean nocheck;
    private Boolean checked;
    private String iconSkin;
    private List<FormModelVO> children;
}
