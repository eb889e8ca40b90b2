/*
 * Paged table envelope: count is the total number of matches, so it can exceed data's size, as
 * with two stored reports and limit 1.
 */
package cn.syvatec.gtc.portal.client.vo;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * layui 表格数据：code 0 为成功
 */
@Data
@NoArgsConstructor
public class TableRequestList<T> {
    private int code = 0;
    private String msg = "";
    private long count;
    private List<T> data;

    public TableRequestList(long count, List<T> data) {
        this.count = count;
        this.data = data;
    }
}
