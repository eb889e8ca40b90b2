/*
 * Holds a block of table cells as rows of strings, together with the cell merges to apply to it
 * and the font for its text, which defaults to bold 宋体 at size 12.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.domain;

import lombok.Data;
import lombok.ToString;

import java.util.List;

/**
 * 字表内容实体
 */
@Data
@ToString
public class PoiTableData {
    //表格中的每个内容
    private List<List<String>> datalist;
    private int dataFontSize = 12;
    private String dataFamily = "宋体";
    /**
     * Boxed and preset to true, so block text is bold unless this is changed.
     */
    private Boolean dataIsBold = true;
    //表格里面需要合并的行集合
    private List<PoiCellMerge> mergeRow;
    //表格里面需要合并的列集合
    private List<PoiCellMerge> mergeCol;

    /**
     * Sets only the cells and the merge lists; the three font fields keep their presets.
     */
    public PoiTableData(List<List<String>> datalist, List<PoiCellMerge> mergeRow, List<PoiCellMerge> mergeCol) {
        this.datalist = datalist;
        this.mergeRow = mergeRow;
        this.mergeCol = mergeCol;
    }

    public PoiTableData() {
    }

    public List<List<String>> getDatalist() {
        return datalist;
    }

    public int getDataFontSize() {
        return dataFontSize;
    }

    public String getDataFamily() {
        return dataFamily;
    }

    public Boolean getDataIsBold() {
        return dataIsBold;
    }

    public List<PoiCellMerge> getMergeRow() {
        return mergeRow;
    }

    public List<PoiCellMerge> getMergeCol() {
        return mergeCol;
    }

    public void setDatalist(List<List<String>> datalist) {
        this.datalist = datalist;
    }

    public void setDataFontSize(int dataFontSize) {
        this.dataFontSize = dataFontSize;
    }

    public void setDataFamily(String dataFamily) {
        this.dataFamily = dataFamily;
    }

    public void setDataIsBold(Boolean dataIsBold) {
        this.dataIsBold = dataIsBold;
    }

    public void setMergeRow(List<PoiCellMerge> mergeRow) {
        this.mergeRow = mergeRow;
    }

    public void setMergeCol(List<PoiCellMerge> mergeCol) {
        this.mergeCol = mergeCol;
    }
}
