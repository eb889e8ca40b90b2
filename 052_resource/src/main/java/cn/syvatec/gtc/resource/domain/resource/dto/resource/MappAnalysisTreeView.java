/*
 * Holds one node of the analysis tool configuration tree, with fluent setters for its scalar
 * fields and analyseParams, and void setters for the parent and children links. It implements
 * TreeNode so generic tree code can walk it. Child count, hasChildren and isRoot are not stored;
 * they are derived on each call from the children list and the parent reference. The two builders
 * in this package fill it from MappAnalysisTree and turn it back into one, and neither calls
 * setParent, so the nodes they produce report isRoot as true.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import cn.syvatec.gtc.resource.domain.core.TreeNode;

import java.util.List;

/**
 * @description :分析工具配置
 */

public class MappAnalysisTreeView implements TreeNode<MappAnalysisTreeView> {
    private String id;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int weight;
    private String title;
    private String type;
    private String nodeKey;
    /**
     * Null means the node carries no analysis parameters.
     */
    private MappAnalysisParamsView analyseParams;
    /**
     * A null parent is what makes isRoot return true.
     */
    private MappAnalysisTreeView parent;
    /**
     * May be null; getChildrenCount and hasChildren treat null as an empty list.
     */
    private List<MappAnalysisTreeView> children;

    public MappAnalysisParamsView getAnalyseParams() {
        return analyseParams;
    }

    public MappAnalysisTreeView setAnalyseParams(MappAnalysisParamsView analyseParams) {
        this.analyseParams = analyseParams;
        return this;
    }

    public MappAnalysisTreeView setId(String id) {
        this.id = id;
        return this;
    }

    public String getNodeKey() {
        return nodeKey;
    }

    public MappAnalysisTreeView setNodeKey(String nodeKey) {
        this.nodeKey = nodeKey;
        return this;
    }

    public String getId() {
        return id;
    }


    public String getType() {
        return type;
    }

    public MappAnalysisTreeView setType(String type) {
        this.type = type;
        return this;
    }

    public MappAnalysisTreeView setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public MappAnalysisTreeView setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public MappAnalysisTreeView getParent() {
        return parent;
    }

    /**
     * Returns void, unlike the fluent setters, so it cannot sit in a setter chain.
     */
    public void setParent(MappAnalysisTreeView parent) {
        this.parent = parent;
    }

    public void setChildren(List<MappAnalysisTreeView> children) {
        this.children = children;
    }

    @Override
    public List<MappAnalysisTreeView> getChildren() {
        return children;
    }

    @Override
    public MappAnalysisTreeView getChild(int index) {
        return getChildren().get(index);
    }

    @Override
    public MappAnalysisTreeView getFirst() {
        return null;
    }

    @Override
    public MappAnalysisTreeView getLast() {
        return null;
    }

    @Override
    public int getChildrenCount() {
        // A null list counts as 0; for example, null gives 0 and a three-element list gives 3.
        return getChildren() != null ? getChildren().size() : 0;
    }

    @Override
    public boolean isRoot() {
        return parent == null;
    }

    @Override
    public boolean hasChildren() {
        // True only for a non-null list with at least one element.
        return getChildrenCount() > 0;
    }
}
