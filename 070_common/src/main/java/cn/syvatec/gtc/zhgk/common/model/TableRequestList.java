/*
 * Page reply that starts with code 0, an empty msg and an empty list. The two-argument constructor
 * sets count and puts the given list in place of the empty one.
 */
package cn.syvatec.gtc.zhgk.common.model;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格分页数据（code/msg/count/data）
 */
@Data
public class TableRequestList<T> {

    private int code = 0;

    private String msg = "";

    private long count;

    private List<T> data = new ArrayList<>();

    public TableRequestList() {
    }

    public TableRequestList(long count, List<T> data) {
        this.count = count;
        this.data = data;
    }
}
