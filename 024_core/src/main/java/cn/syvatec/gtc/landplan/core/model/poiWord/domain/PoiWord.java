/*
 * Gathers everything for one edit of a Word document: the source file path, a map of text
 * replacements, the tables to insert and the paragraphs to change. It holds no logic, and its map
 * and list fields all start null, so callers must set them or check for null before iterating.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.domain;

import lombok.Data;
import lombok.ToString;

import java.util.List;
import java.util.Map;

@Data
@ToString
public class PoiWord {
    private String docName;
    //要编辑的word文档路径
    private String inputUrl;
    //需要在段落中添加或者修改的文字,key就是写到word文档里面的内容
    private Map<String, String> changeText;
    //需要插入的表格集合
    private List<PoiTable> tableList;
    //需要修改的段落集合
    private List<PoiParagraph> poiParagraphsList;

    public String getDocName() {
        return docName;
    }

    public String getInputUrl() {
        return inputUrl;
    }

    /**
     * Returns the map itself, so changes made through it change this object.
     */
    public Map<String, String> getChangeText() {
        return changeText;
    }

    public List<PoiTable> getTableList() {
        return tableList;
    }

    public List<PoiParagraph> getPoiParagraphsList() {
        return poiParagraphsList;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setInputUrl(String inputUrl) {
        this.inputUrl = inputUrl;
    }

    public void setChangeText(Map<String, String> changeText) {
        this.changeText = changeText;
    }

    public void setTableList(List<PoiTable> tableList) {
        this.tableList = tableList;
    }

    public void setPoiParagraphsList(List<PoiParagraph> poiParagraphsList) {
        this.poiParagraphsList = poiParagraphsList;
    }
}
