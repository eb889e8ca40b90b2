/*
 * Paging request that defaults to page 1 with 10 rows per page.
 */
package cn.syvatec.gtc.control.core.model;

import lombok.Data;

/**
 * 表格分页参数：页码（从 1 起）与每页条数
 */
@Data
public class LayPageable {

    private int page = 1;

    private int limit = 10;
}
