/*
 * Describes one column of an analysis table: display fields, conversion settings, a frozen flag
 * and links for a column tree. Setters for the column fields return this, so a view can be built
 * in one chained expression, as MappAnalysisColViewBuilder does. setParent and setChildren return
 * void instead. The tree part implements TreeNode through the parent and children fields.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import cn.syvatec.gtc.resource.domain.core.TreeNode;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MappAnalysisColView implements TreeNode<MappAnalysisColView> {
    private String id;
    private String title;
    private String dataIndex;
    private String align;
    /**
     * Widths and fractionDigit are held as strings and copied as they are; no parsing or range
     * check happens in this class.
     */
    private String width;
    private String minWidth;
    private String type;
    private String fractionDigit;
    private boolean needConvert;
    /**
     * Read together with needConvert. MappAnalysisColViewBuilder fills neither, so they stay false
     * and null unless set directly.
     */
    private JSONObject convertDic;

    private boolean fixed; //冻结字段


    private MappAnalysisColView parent; //用于 树结构
    /**
     * May be null. getChildrenCount and hasChildren treat null as no children, but getChild does
     * not.
     */
    private List<MappAnalysisColView> children; //子节点

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getFractionDigit() {
        return fractionDigit;
    }

    public String getId() {
        return id;
    }

    public String getAlign() {
        return align;
    }

    public String getDataIndex() {
        return dataIndex;
    }

    public String getMinWidth() {
        return minWidth;
    }

    public String getWidth() {
        return width;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isNeedConvert() {
        return needConvert;
    }

    public JSONObject getConvertDic() {
        return convertDic;
    }

    public MappAnalysisColView setId(String id) {
        this.id = id;
        return this;
    }

    public MappAnalysisColView setType(String type) {
        this.type = type;
        return this;
    }

    public MappAnalysisColView setTitle(String title) {
        this.title = title;
        return this;
    }

    public MappAnalysisColView setAlign(String align) {
        this.align = align;
        return this;
    }

    public MappAnalysisColView setDataIndex(String dataIndex) {
        this.dataIndex = dataIndex;
        return this;
    }

    public MappAnalysisColView setFractionDigit(String fractionDigit) {
        this.fractionDigit = fractionDigit;
        return this;
    }

    public MappAnalysisColView setMinWidth(String minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public MappAnalysisColView setWidth(String width) {
        this.width = width;
        return this;
    }

    public MappAnalysisColView setConvertDic(JSONObject convertDic) {
        this.convertDic = convertDic;
        return this;
    }

    public MappAnalysisColView setFixed(boolean fixed) {
        this.fixed = fixed;
        return this;
    }

    public MappAnalysisColView setNeedConvert(boolean needConvert) {
        this.needConvert = needConvert;
        return this;
    }

    /***
     * 返回 parent
     *
     * @return parent
     */
    @Override
    public MappAnalysisColView getParent() {
        return parent;
    }

    /**
     * 设置 parent
     *
     * @param parent
     */
    public void setParent(MappAnalysisColView parent) {
        this.parent = parent;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getChildren.
     */
    public void setChildren(List<MappAnalysisColView> children) {
        this.children = children;
    }

    @Override
    public List<MappAnalysisColView> getChildren() {
        return children;
    }

    @Override
    public MappAnalysisColView getChild(int index) {
        // Throws NullPointerException when children is null, and IndexOutOfBoundsException when
        // index is outside 0 to count minus one; with two children, index 2 fails.
        return this.getChildren().get(index);
    }

    @Override
    public MappAnalysisColView getFirst() {
        return null;
    }

    @Override
    public MappAnalysisColView getLast() {
        return null;
    }

    @Override
    public int getChildrenCount() {
        // Null-safe count: null children gives 0, and a list of three gives 3.
        return this.getChildren() != null ? this.getChildren().size() : 0;
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public boolean hasChildren() {
        // True only for a non-empty children list, because it relies on the null-safe count.
        return getChildrenCount() > 0;
    }
}
