/*
 * Maps one column-settings record (title, alignment, width, data index, display and conversion
 * options) to a row of gt_mapp_analysis_col and links these rows into a tree through a
 * self-reference on parent_id. A row may point at a parent row, and the parent exposes its direct
 * child rows as an eagerly loaded list sorted by weight. Plain attributes are mapped on the
 * fields, while the two tree links are mapped on their getters. The child's parent reference owns
 * the link, so a node is attached by calling setParent on it; filling the parent's children list
 * alone writes no parent_id.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

/**
 * 电子地图- 分析模块- 列
 */
@Entity
@Table(name = "gt_mapp_analysis_col")
public class MappAnalysisCol extends BaseEntity implements Serializable {

    /**
     * Fixed version id, so serialized instances written before a recompile can still be read back
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 5900798178449057167L;
    @Column(name = "title")
    private String title;
    @Column(name = "align")
    private String align;
    /**
     * Width, fraction digits and minimum width are held as text, not numbers, so any arithmetic on
     * them needs parsing by the caller.
     */
    @Column(name = "width")
    private String width;
    @Column(name = "type")
    private String type;
    @Column(name = "col_type")
    private String colType;
    @Column(name = "data_index")
    private String dataIndex;
    @Column(name = "fraction_digit")
    private String fractionDigit;
    @Column(name = "min_width")
    private String minWidth;
    @Column(name = "need_Convert")
    private Boolean needConvert;
    @Lob
    @Column(name = "convert_Dic", columnDefinition = "text")
    private String convertDic;
    @Column(name = "fixed")
    private Boolean fixed;
    @Column(name = "weight")
    private Integer weight;
    /**
     * A plain string column: JPA does not map it as a relationship, so no entity is loaded or
     * checked through it.
     */
    @Column(name = "page_id")
    private String pageId;
    // 父元素
    private MappAnalysisCol parent;
    // 子元素
    private List<MappAnalysisCol> children;

    /**
     * Hidden from JSON so that serializing a child does not climb back to its parent and loop
     * between parent and children.
     */
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "parent_id")
    public MappAnalysisCol getParent() {
        return parent;
    }

    public void setParent(MappAnalysisCol parent) {
        this.parent = parent;
    }

    /**
     * Inverse side of the parent link. Cascade ALL carries persist, merge and remove from a node
     * to every row in this list, so removing a parent through the entity manager also removes its
     * subtree. EAGER loads that subtree together with the node, and the list arrives sorted by
     * weight ascending: weights 3, 1, 2 come back as 1, 2, 3.
     */
    @JsonIgnore
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @OrderBy(value = "weight asc")
    public List<MappAnalysisCol> getChildren() {
        return children;
    }

    /**
     * Unlike the other setters, it returns this for chaining. It only replaces the in-memory list
     * and does not set each child's parent, which is the side JPA writes.
     */
    public MappAnalysisCol setChildren(List<MappAnalysisCol> children) {
        this.children = children;
        return this;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlign() {
        return align;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColType() {
        return colType;
    }

    public void setColType(String colType) {
        this.colType = colType;
    }

    public String getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(String dataIndex) {
        this.dataIndex = dataIndex;
    }

    public String getFractionDigit() {
        return fractionDigit;
    }

    public void setFractionDigit(String fractionDigit) {
        this.fractionDigit = fractionDigit;
    }

    public String getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(String minWidth) {
        this.minWidth = minWidth;
    }

    public Boolean getNeedConvert() {
        return needConvert;
    }

    public void setNeedConvert(Boolean needConvert) {
        this.needConvert = needConvert;
    }

    public String getConvertDic() {
        return convertDic;
    }

    public void setConvertDic(String convertDic) {
        this.convertDic = convertDic;
    }

    public Boolean getFixed() {
        return fixed;
    }

    public void setFixed(Boolean fixed) {
        this.fixed = fixed;
    }

    /**
     * Lists only the row's own scalar attributes and leaves out parent and children, so printing a
     * node never walks the tree.
     */
    @Override
    public String toString() {
        return "{" +
                "title=\'" + title + '\'' +
                "align=\'" + align + '\'' +
                "width=\'" + width + '\'' +
                "type=\'" + type + '\'' +
                "colType=\'" + colType + '\'' +
                "dataIndex=\'" + dataIndex + '\'' +
                "fractionDigit=\'" + fractionDigit + '\'' +
                "minWidth=\'" + minWidth + '\'' +
                "needConvert=\'" + needConvert + '\'' +
                "convertDic=\'" + convertDic + '\'' +
                "fixed=\'" + fixed + '\'' +
                "weight=\'" + weight + '\'' +
                "pageId=\'" + pageId + '\'' +
                '}';
    }
}
