/*
 * Describes one table to insert into a Word document: an optional title, header rows in headList,
 * body blocks in dataList, column widths and fonts, plus placement and alignment strings. Title
 * and header fonts start at size 12 in 宋体 with a bold header, and the table and its cells default
 * to centred placement.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.domain;

import lombok.Data;
import lombok.ToString;

import java.util.List;

/**
 * 字表实体类表格行列数小于等于9一行，表格行列数小于等于19两行，文档空间限制表格行列数小于等于29三行，更多行一样
 * 表格行列数小于等于12一列，表格行列数小于等于24两列，文档空间限制表格行列数小于等于36三列，更多列一样
 */
@Data
@ToString
public class PoiTable {
    /**
     * 表格的标题
     */
    private String title;
    private int titleFontSize = 12;
    private String titleFamily = "宋体";
    /**
     * 标题行的字号字体是否加粗
     */
    private int headFontSize = 12;
    private String headFamily = "宋体";
    private Boolean headIsBold = true;
    /**
     * 列的宽度,
     */
    private int[] colWidths;
    /**
     * A single PoiTableData holds all header rows with their own merge lists and font settings,
     * kept apart from the body blocks in dataList.
     */
    private PoiTableData headList;
    private String markInDoc;
    //表格位于页面的内容中的位置，默认居中center
    private String tableLocation = "center";
    //单元格中的内容上下对齐方式，默认中间,分别为USITS_BOTTOM, USITS_TOP,CENTER
    private String cellVerticalLocation = "CENTER";
    //单元格内容左右对齐方式，默认中间，分别为right，center，left
    private String cellHorizontalLocation = "center";
    /**
     * Each element is a separate block of body rows with its own fonts and merges; the list is
     * null until set, because none is created here.
     */
    private List<PoiTableData> dataList;

    public String getTitle() {
        return title;
    }

    public int getTitleFontSize() {
        return titleFontSize;
    }

    public String getTitleFamily() {
        return titleFamily;
    }

    public int getHeadFontSize() {
        return headFontSize;
    }

    public String getHeadFamily() {
        return headFamily;
    }

    public Boolean getHeadIsBold() {
        return headIsBold;
    }

    public int[] getColWidths() {
        return colWidths;
    }

    public PoiTableData getHeadList() {
        return headList;
    }

    public String getMarkInDoc() {
        return markInDoc;
    }

    public String getTableLocation() {
        return tableLocation;
    }

    public String getCellVerticalLocation() {
        return cellVerticalLocation;
    }

    public String getCellHorizontalLocation() {
        return cellHorizontalLocation;
    }

    public List<PoiTableData> getDataList() {
        return dataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    public void setTitleFamily(String titleFamily) {
        this.titleFamily = titleFamily;
    }

    public void setHeadFontSize(int headFontSize) {
        this.headFontSize = headFontSize;
    }

    public void setHeadFamily(String headFamily) {
        this.headFamily = headFamily;
    }

    public void setHeadIsBold(Boolean headIsBold) {
        this.headIsBold = headIsBold;
    }

    public void setColWidths(int[] colWidths) {
        this.colWidths = colWidths;
    }

    public void setHeadList(PoiTableData headList) {
        this.headList = headList;
    }

    public void setMarkInDoc(String markInDoc) {
        this.markInDoc = markInDoc;
    }

    public void setTableLocation(String tableLocation) {
        this.tableLocation = tableLocation;
    }

    public void setCellVerticalLocation(String cellVerticalLocation) {
        this.cellVerticalLocation = cellVerticalLocation;
    }

    public void setCellHorizontalLocation(String cellHorizontalLocation) {
        this.cellHorizontalLocation = cellHorizontalLocation;
    }

    public void setDataList(List<PoiTableData> dataList) {
        this.dataList = dataList;
    }
}
