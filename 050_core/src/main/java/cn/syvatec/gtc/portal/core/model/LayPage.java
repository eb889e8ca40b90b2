/*
 * Page of rows for a layui table: code defaults to 0 and msg to empty; count and data come from
 * the constructor or setters.
 */
package cn.syvatec.gtc.portal.core.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * layui 表格分页数据
 */
@Data
@NoArgsConstructor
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
