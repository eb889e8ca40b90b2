/*
 * Carries a tree node with an id, a label and children of the same type, so a single root can hold
 * a whole tree.
 */
package cn.syvatec.gtc.bpmnio.common.domain.vo;

import java.util.List;

/**
 * 树节点
 */
public class TreeVo {
    private String id;

    private String label;

    /**
     * Null until it is set, so code that walks the tree must handle both a null list and an empty
     * one for a leaf.
     */
    private List<TreeVo> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<TreeVo> getChildren() {
        return children;
    }

    public void setChildren(List<TreeVo> children) {
        this.children = children;
    }
}
