package cn.syvatec.gtc.dg.dw.mdb.support;

import lombok.Data;

/**
 * 空间对象辅助类
 */
@Data
public class Geo {
    /**
     * 空间字段名称
     */
    private String filedName = "the_geom";
    /**
     * geojson对象字符串
     */
    private String geoJson;
}
