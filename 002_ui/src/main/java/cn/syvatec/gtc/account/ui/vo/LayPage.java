package cn.syvatec.gtc.account.ui.vo;

import java.util.List;

/**
 * One page for a layui table: code 0, the total count and the page's rows.
 */
public class LayPage<T> {
    private int code;
    private String msg = "";
    private long count;
    private List<T> data;

    public LayPage(long count, List<T> data) {
        this.count = count;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getCount() {
        return count;
    }

    public List<T> getData() {
        return data;
    }
}
