/*
 * Maps one analysis page to a row of gt_mapp_analysis_page as a flat record with no JPA
 * relationships. Its place in a hierarchy is kept as a parent_id string rather than an entity
 * reference. Its column layouts are stored as text blobs, so any structure inside them is built
 * and read by callers, not by JPA.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 电子地图- 分析模块- 页
 */
@Entity
@Table(name = "gt_mapp_analysis_page")
public class MappAnalysisPage extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 5502300153558570028L;

    /**
     * Only an id string: unlike the tree entities, there is no parent object or children list, so
     * related pages are never loaded together with this one.
     */
    @Column(name = "parent_id")
    private String parentId;
    @Column(name = "page_key")
    private String pageKey;
    @Column(name = "label")
    private String label;
    @Lob
    @Column(name = "columns", columnDefinition = "text")
    private String columns;
    @Column(name = "data_source")
    private String dataSource;
    @Lob
    @Column(name = "detail_columns", columnDefinition = "text")
    private String detailColumns;
    /**
     * Boolean wrappers, so a value may be null as well as true or false; callers that unbox it
     * must handle null first.
     */
    @Column(name = "has_detail_total")
    private Boolean hasDetailTotal;
    @Column(name = "has_total")
    private Boolean hasTotal;
    @Column(name = "layer_name")
    private String layerName;
    @Column(name = "out_fields")
    private String outFields;
    /**
     * Order key for pages; nothing in this class sorts by it.
     */
    @Column(name = "weight")
    private Integer weight;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getColumns() {
        return columns;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDetailColumns() {
        return detailColumns;
    }

    public void setDetailColumns(String detailColumns) {
        this.detailColumns = detailColumns;
    }

    public Boolean getHasDetailTotal() {
        return hasDetailTotal;
    }

    public void setHasDetailTotal(Boolean hasDetailTotal) {
        this.hasDetailTotal = hasDetailTotal;
    }

    public Boolean getHasTotal() {
        return hasTotal;
    }

    public void setHasTotal(Boolean hasTotal) {
        this.hasTotal = hasTotal;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getOutFields() {
        return outFields;
    }

    public void setOutFields(String outFields) {
        this.outFields = outFields;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    /**
     * Starts with the enabled flag inherited from BaseEntity, then lists every field declared
     * here, including both text blobs, so the output can be long.
     */
    @Override
    public String toString() {
        return "{" +
                "enabled=\'" + enabled + '\'' +
                "parentId=\'" + parentId + '\'' +
                "pageKey=\'" + pageKey + '\'' +
                "label=\'" + label + '\'' +
                "columns=\'" + columns + '\'' +
                "dataSource=\'" + dataSource + '\'' +
                "detailColumns=\'" + detailColumns + '\'' +
                "hasDetailTotal=\'" + hasDetailTotal + '\'' +
                "hasTotal=\'" + hasTotal + '\'' +
                "layerName=\'" + layerName + '\'' +
                "outFields=\'" + outFields + '\'' +
                "weight=\'" + weight + '\'' +
                '}';
    }
}
