/*
 * code has no setter and so stays 0, and msg stays "". count holds the overall total and data
 * holds the rows of one page. The two-argument constructor takes an untyped List, so its element
 * type is not checked.
 */
package cn.syvatec.gtc.workflow.ui.vo;

import java.util.List;

/**
 * layui 表格数据：code 0 为成功
 */
public class TableRequestList<T> {
    private int code = 0;
    private String msg = "";

    public TableRequestList() {
    }

    public TableRequestList(long count, List data) {
        this.count = count;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    private long count;
    private List<T> data;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
