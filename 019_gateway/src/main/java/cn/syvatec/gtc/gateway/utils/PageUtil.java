/*
 * Paged result for the gateway: the page number counting from 1, the page size, the total as a
 * long, and the page's data, which starts as an empty list.
 */
package cn.syvatec.gtc.gateway.utils;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关的分页结果：当前页（从 1 起）、每页条数、总条数及本页数据
 */
@Data
public class PageUtil<T> {
    private int page;

    private int size;

    private long total;

    private List<T> data = new ArrayList<>();
}
