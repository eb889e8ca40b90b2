/*
 * Paging request and result: the current page, the page size, and the total filled in after the
 * query.
 */
package cn.syvatec.gtc.formclient.common.dto;

import lombok.Data;

/**
 * 分页参数：当前页、每页条数，查询后回填总数
 */
@Data
public class PageInfo {
    private Integer current;
    private Integer limit;
    private Integer total;
}
