package cn.syvatec.gtc.common.domain.core;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list: page index, page size, total count and the page's rows (code 0 on success).
 */
@Data
public class PageBean<T> implements Serializable {

    private int code = 0;

    private String msg = "success";

    private int page;

    private int size;

    private Integer count;

    private List<T> data;

    public PageBean() {
    }

    public PageBean(int page, int size, int count, List<T> data) {
        this.page = page;
        this.size = size;
        this.count = count;
        this.data = data;
    }
}
