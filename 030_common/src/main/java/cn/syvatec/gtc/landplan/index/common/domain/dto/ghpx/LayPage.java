package cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx;

import java.util.List;

/**
 * layui 表格分页数据（与 landplan.core 的 LayPage 相同）
 */
public class LayPage<T> extends cn.syvatec.gtc.landplan.core.model.page.LayPage<T> {

    public LayPage(long count, List<T> data) {
        super(count, data);
    }
}
