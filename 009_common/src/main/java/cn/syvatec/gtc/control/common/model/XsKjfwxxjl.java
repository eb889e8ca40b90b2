/*
 * Plain data holder for one record: Lombok @Data generates accessors, equals, hashCode and
 * toString over its string fields and nested XsKjdk list.
 */
package cn.syvatec.gtc.control.common.model;

import lombok.Data;

import java.util.List;

@Data
public class XsKjfwxxjl {
    private String ysdm;

    private String kjfwxxid;

    private String kjfwxxmc;

    private String xmdm;//项目代码

    private String dzjgh;//电子监管号

    private String xzqmc;//行政区名称

    private String xzqdm;//行政区代码

    private String zbx;//坐标系

    private String zbdw;//坐标单位

    private String bz;//备注

    /**
     * Null until set; equality compares the list element by element.
     */
    private List<XsKjdk> xsKjdk;
}
