/*
 * Extends the shared ModuleDto with the title, icon, link and open flag a navigation menu needs,
 * and nests child modules of the same type; equality includes the inherited module fields.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * 导航模块
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ModuleNavDTO extends ModuleDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 标题 */
    private String title;

    /** 图标 */
    private String icon;

    /** 链接 */
    private String href;

    /** 是否展开 */
    private Boolean spread;

    /** 子模块 */
    private List<ModuleNavDTO> children;
}
