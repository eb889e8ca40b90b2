/*
 * Turns one map-data row keyed by title, name and calcuvalue into a value object of three Strings
 * for display on the map.
 */
package cn.syvatec.gtc.landplan.monitor.ui.vo;

import java.util.Map;

import lombok.Data;

/**
 * 地图上展示的一个指标值：行政区名称（title）、指标名称（name）、值（calcuvalue）
 */
@Data
public class DataInMapVO {
    private String xzqmc;
    private String name;
    private String value;

    /**
     * A key that is absent or maps to null gives a null field. Any other value becomes text
     * through toString, so a Double 1.5 becomes "1.5" and an Integer 3 becomes "3".
     */
    public static DataInMapVO map2Vo(Map<String, Object> map) {
        DataInMapVO vo = new DataInMapVO();
        vo.setXzqmc(map.get("title") == null ? null : map.get("title").toString());
        vo.setName(map.get("name") == null ? null : map.get("name").toString());
        vo.setValue(map.get("calcuvalue") == null ? null : map.get("calcuvalue").toString());
        return vo;
    }
}
