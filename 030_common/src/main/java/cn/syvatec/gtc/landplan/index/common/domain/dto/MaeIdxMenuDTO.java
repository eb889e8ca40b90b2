/*
 * Lombok data holder for one menu node; parentId and children let menus nest into a tree, and
 * sort, a Long, may be null.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 指标菜单节点
 */
@Data
public class MaeIdxMenuDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String parentId;
    private String menuName;
    private String code;
    private String resourced;
    private Long sort;
    private String icon;
    private List<MaeIdxMenuDTO> children;
}
