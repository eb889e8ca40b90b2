/*
 * Sets count and rows through the only constructor, while code and msg keep their defaults of 0
 * and an empty string.
 */
package cn.syvatec.gtc.landplan.core.model.page;

import java.util.List;

import lombok.Data;

/**
 * layui 表格分页数据
 */
@Data
public class LayPage<T> {

    private int code = 0;

    private String msg = "";

    private long count;

    private List<T> data;

    public LayPage(long count, List<T> data) {
        this.count = count;
        this.data = data;
    }
}
