/*
 * Defaults to the first page of ten rows when the table sends neither value. Sent values are kept
 * as they come, with no range checks.
 */
package cn.syvatec.gtc.workflow.ui.vo;

/**
 * layui 表格请求的分页：page 从 1 开始，limit 为每页条数
 */
public class LayPageable {
    private int page = 1;
    private int limit = 10;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
