package cn.syvatec.gtc.landplan.monitor.service.interf;

import java.util.List;
import java.util.Map;

/**
 * Turns flat analysis rows into a tree, nesting by the field named in fidlStatus.
 */
public interface GeoCommonService {
    /**
     * 递归处理多级级联数组数据
     *
     * @param list       按月份、区域、类型等字段查询到的空间分析数据
     * @param fidlStatus 多级级联时的依据字段名
     * @return 数据树形结构列表
     */
    List<Map<String, Object>> processAnalysisList(List<Map<String, Object>> list, String fidlStatus);
}
