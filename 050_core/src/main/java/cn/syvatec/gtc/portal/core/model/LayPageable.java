/*
 * Paging input whose defaults are page 1 with 10 rows.
 */
package cn.syvatec.gtc.portal.core.model;

import lombok.Data;

/**
 * layui 分页参数：页码从 1 起
 */
@Data
public class LayPageable {

    private int page = 1;

    private int limit = 10;
}
