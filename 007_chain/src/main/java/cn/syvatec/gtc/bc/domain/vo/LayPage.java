package cn.syvatec.gtc.bc.domain.vo;

import java.util.List;

import lombok.Data;

/**
 * Table page in the layui form: code 0, count and the rows.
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
