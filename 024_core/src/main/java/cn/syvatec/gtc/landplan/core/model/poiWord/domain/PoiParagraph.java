/*
 * Holds one paragraph to write or change in a Word document: its text, heading style, font,
 * indentation, bold flag and an optional table attached to it. It is a node type for BaseTreeObj
 * keyed by String ids, so paragraphs can be arranged as a tree through the id this class stores
 * and exposes via the overridden getId and setId.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.domain;

import cn.syvatec.gtc.landplan.core.model.poiWord.tree.BaseTreeObj;
import lombok.Data;
import lombok.ToString;

/**
 * 段落实体类
 */
@Data
@ToString
public class PoiParagraph extends BaseTreeObj<PoiParagraph, String> {
    private String id;
    //标题的格式是数字.
    private String style;
    //内容
    private String content;
    private int contentFontSize;
    /**
     * The font family is preset to 宋体, but contentFontSize has no preset and stays 0 until set.
     */
    private String contentFontFamily = "宋体";
    //内容属性是否居中或者其他
    private int indentationLeft;
    private PoiTable poiTable;
    //是否有表格插入到了此段落中
    private boolean hasTable;
    /**
     * Boxed, so it can be null, which is distinct from false, when bold was never set.
     */
    private Boolean bold;
    private String markInDoc;

    @Override
    public String getId() {
        return id;
    }

    public String getStyle() {
        return style;
    }

    public String getContent() {
        return content;
    }

    public int getContentFontSize() {
        return contentFontSize;
    }

    public String getContentFontFamily() {
        return contentFontFamily;
    }

    public int getIndentationLeft() {
        return indentationLeft;
    }

    public PoiTable getPoiTable() {
        return poiTable;
    }

    public boolean isHasTable() {
        return hasTable;
    }

    public Boolean getBold() {
        return bold;
    }

    public String getMarkInDoc() {
        return markInDoc;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentFontSize(int contentFontSize) {
        this.contentFontSize = contentFontSize;
    }

    public void setContentFontFamily(String contentFontFamily) {
        this.contentFontFamily = contentFontFamily;
    }

    public void setIndentationLeft(int indentationLeft) {
        this.indentationLeft = indentationLeft;
    }

    public void setPoiTable(PoiTable poiTable) {
        this.poiTable = poiTable;
    }

    public void setHasTable(boolean hasTable) {
        this.hasTable = hasTable;
    }

    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    public void setMarkInDoc(String markInDoc) {
        this.markInDoc = markInDoc;
    }
}
