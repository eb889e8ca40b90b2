/*
 * Describes one merge of adjacent table cells: colOrRow picks the zero-based row or column the
 * merge lies in, and fromTo gives the first and last index it spans.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.domain;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 字表合并单元格实体类
 */
@Data
@AllArgsConstructor
public class PoiCellMerge {
    //被合并的行或列的index也是 从0开始，为用户输入的上一个参数index+1，即实际输入的第一行就是0
    private Integer colOrRow;
    //被合并单元格的开始列或行以及结束列或行的index，合并的行或列之间不能有空的行或列
    private int fromTo[];

    public Integer getColOrRow() {
        return colOrRow;
    }

    public int[] getFromTo() {
        return fromTo;
    }

    public void setColOrRow(Integer colOrRow) {
        this.colOrRow = colOrRow;
    }

    public void setFromTo(int[] fromTo) {
        this.fromTo = fromTo;
    }
}
