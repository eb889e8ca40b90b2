/*
 * Describes one tab page of an analysis result: its key and label, total flags, data source, layer
 * name, output fields, and two column lists for the main and detail tables. Setters return this
 * for chaining, as MappAnalysisPageViewBuilder uses. Getters return the stored references
 * directly.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.util.List;

public class MappAnalysisPageView {
    private String id;
    private String pageKey;
    private String label;
    /**
     * Boolean wrappers, so null is possible and differs from false; unboxing a null value into a
     * boolean throws NullPointerException.
     */
    private Boolean hasTotal;
    private Boolean hasDetailTotal;
    private String dataSource;
    private String layerName;
    /**
     * A single string, held and copied unchanged; no splitting is done in this class.
     */
    private String outFields;

    /**
     * MappAnalysisPageViewBuilder fills neither list, so both stay null until set directly.
     */
    private List<MappAnalysisColView> columns;
    private List<MappAnalysisColView> detailColumns;// 详情表的字段


    public MappAnalysisPageView setId(String id) {
        this.id = id;
        return this;
    }

    public MappAnalysisPageView setPageKey(String pageKey) {
        this.pageKey = pageKey;
        return this;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public MappAnalysisPageView setColumns(List<MappAnalysisColView> columns) {
        this.columns = columns;
        return this;
    }

    public MappAnalysisPageView setDataSource(String dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public MappAnalysisPageView setDetailColumns(List<MappAnalysisColView> detailColumns) {
        this.detailColumns = detailColumns;
        return this;
    }

    public MappAnalysisPageView setHasDetailTotal(Boolean hasDetailTotal) {
        this.hasDetailTotal = hasDetailTotal;
        return this;
    }

    public MappAnalysisPageView setHasTotal(Boolean hasTotal) {
        this.hasTotal = hasTotal;
        return this;
    }

    public MappAnalysisPageView setLabel(String label) {
        this.label = label;
        return this;
    }

    public MappAnalysisPageView setLayerName(String layerName) {
        this.layerName = layerName;
        return this;
    }

    public MappAnalysisPageView setOutFields(String outFields) {
        this.outFields = outFields;
        return this;
    }
    public String getId() {
        return id;
    }

    public String getPageKey() {
        return pageKey;
    }

    public Boolean getHasDetailTotal() {
        return hasDetailTotal;
    }

    public Boolean getHasTotal() {
        return hasTotal;
    }

    public List<MappAnalysisColView> getColumns() {
        return columns;
    }

    public List<MappAnalysisColView> getDetailColumns() {
        return detailColumns;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getLabel() {
        return label;
    }

    public String getLayerName() {
        return layerName;
    }

    public String getOutFields() {
        return outFields;
    }
}
