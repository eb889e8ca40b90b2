/*
 * Serializable Lombok node of the warning-board menu tree, keyed by sysId and linked upward by
 * parentId. children nests further nodes of the same type.
 */
package cn.syvatec.gtc.landplan.monitor.ui.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 预警看板菜单树节点
 */
@Data
public class MaeIdxMenuVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sysId;
    private String parentId;
    private String title;
    private String href;
    private String resourced;
    private String icon;
    private Boolean spread;
    private List<MaeIdxMenuVO> children;
}
