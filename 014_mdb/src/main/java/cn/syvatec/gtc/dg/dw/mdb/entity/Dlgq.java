/*
 * Plain data holder with DlgqInfo's string fields plus an area and a geometry string; Lombok
 * generates accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.dg.dw.mdb.entity;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class Dlgq {
    @JSONField
    private String fid;
    @JSONField
    private String cc;
    @JSONField
    private String newcc;
    @JSONField
    private String cc_1;
    @JSONField
    private String newcc_1;
    @JSONField
    private String geo_area;
    @JSONField
    private String ccchange;
    private Double area;
    private String geometry;
}
