/*
 * Maps one node of an analysis tree to a row of gt_mapp_analysis_tree and links nodes through a
 * self-reference on parent_id. Each node carries its own settings, such as analyseType,
 * analyseUrl, a text source and headers, plus an export flag with a file name. It exposes its
 * direct children as an eagerly loaded list ordered by weight. The parent reference owns the link,
 * so a node is attached by calling setParent on it, and the children list is the read side.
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
 * 电子地图- 分析模块- 树
 */
@Entity
@Table(name = "gt_mapp_analysis_tree")
public class MappAnalysisTree extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 2008176605453072332L;
    @Column(name = "title")
    private String title;
    @Column(name = "type")
    private String type;
    @Column(name = "node_key")
    private String nodeKey;
    @Column(name = "analyse_type")
    private String analyseType;
    @Column(name = "analyse_url")
    private String analyseUrl;
    /**
     * Text blobs, so source and headers may run past the 255-character default of a plain string
     * column.
     */
    @Lob
    @Column(name = "source", columnDefinition = "text")
    private String source;
    @Column(name = "weight")
    private Integer weight;
    @Lob
    @Column(name = "headers", columnDefinition = "text")
    private String headers;
    /**
     * Boolean wrapper, so null is possible alongside true and false; unboxing it without a check
     * throws NullPointerException.
     */
    @Column(name = "use_Export_Temp")
    private Boolean useExportTemp;
    @Column(name = "export_File_Name")
    private String exportFileName;
    // 父元素
    private MappAnalysisTree parent;
    // 子元素
    private List<MappAnalysisTree> children;

    /**
     * Excluded from JSON so that a serialized node does not refer back to its parent and recurse.
     */
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "parent_id")
    public MappAnalysisTree getParent() {
        return parent;
    }

    public void setParent(MappAnalysisTree parent) {
        this.parent = parent;
    }

    /**
     * Cascade ALL means saving or removing a node does the same to every node in this list, all
     * the way down the subtree. EAGER fetching loads that whole subtree whenever a node is loaded,
     * ordered by weight ascending within each level.
     */
    @JsonIgnore
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @OrderBy(value = "weight asc")
    public List<MappAnalysisTree> getChildren() {
        return children;
    }

    /**
     * Returns this for chaining. It replaces only the list reference and leaves each child's
     * parent unchanged, and the parent reference is what JPA writes.
     */
    public MappAnalysisTree setChildren(List<MappAnalysisTree> children) {
        this.children = children;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNodeKey() {
        return nodeKey;
    }

    public void setNodeKey(String nodeKey) {
        this.nodeKey = nodeKey;
    }

    public String getAnalyseType() {
        return analyseType;
    }

    public void setAnalyseType(String analyseType) {
        this.analyseType = analyseType;
    }

    public String getAnalyseUrl() {
        return analyseUrl;
    }

    public void setAnalyseUrl(String analyseUrl) {
        this.analyseUrl = analyseUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public Boolean getUseExportTemp() {
        return useExportTemp;
    }

    public void setUseExportTemp(Boolean useExportTemp) {
        this.useExportTemp = useExportTemp;
    }

    public String getExportFileName() {
        return exportFileName;
    }

    public void setExportFileName(String exportFileName) {
        this.exportFileName = exportFileName;
    }

    /**
     * Prints the node's own fields only; parent and children are left out, so a large tree is not
     * walked.
     */
    @Override
    public String toString() {
        return "{" +
                "title=\'" + title + '\'' +
                "type=\'" + type + '\'' +
                "nodeKey=\'" + nodeKey + '\'' +
                "analyseType=\'" + analyseType + '\'' +
                "analyseUrl=\'" + analyseUrl + '\'' +
                "source=\'" + source + '\'' +
                "weight=\'" + weight + '\'' +
                "headers=\'" + headers + '\'' +
                "useExportTemp=\'" + useExportTemp + '\'' +
                "exportFileName=\'" + exportFileName + '\'' +
                '}';
    }
}
