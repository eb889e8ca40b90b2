/*
 * Serializable Lombok node of the indicator-system tree, keyed by sysId. Besides parentId it also
 * carries the parent's name, and children nests further nodes.
 */
package cn.syvatec.gtc.landplan.monitor.ui.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 指标体系树节点
 */
@Data
public class MaeIdxSystemVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sysId;
    private String parentId;
    private String parentName;
    private String title;
    private String href;
    private String icon;
    private Boolean spread;
    private List<MaeIdxSystemVO> children;
}
