package cn.syvatec.gtc.account.ui.vo;

/**
 * The paging a layui table asks for: page (from 1) and limit.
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
