/*
 * One page of table rows: the total row count and this page's items. The items default to an empty
 * list.
 */
package cn.syvatec.gtc.control.core.model;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格分页数据：总数与本页数据
 */
@Data
public class LayPage<T> {

    private long count;

    private List<T> data = new ArrayList<>();
}
