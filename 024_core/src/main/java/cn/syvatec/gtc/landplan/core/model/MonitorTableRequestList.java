/*
 * Extends the paged table payload with one extra raw Map sent beside the count and rows, and
 * includes the parent's fields in equals and hashCode.
 */
package cn.syvatec.gtc.landplan.core.model;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 表格分页数据，另带一份汇总 map
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MonitorTableRequestList<T> extends TableRequestList<T> {

    /**
     * The Map is untyped, so any key and value types pass, and it stays null after the no-argument
     * constructor.
     */
    private Map map;

    public MonitorTableRequestList() {
    }

    public MonitorTableRequestList(long count, List<T> data, Map map) {
        super(count, data);
        this.map = map;
    }
}
