/*
 * Holds a flat set of String and Double fields as a serializable bean whose getters, setters,
 * equals, hashCode and toString are generated by Lombok's @Data.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class IndexValueMonitorDTO implements Serializable{
    /**
     * A fixed UID keeps Java serialization compatible across builds while the fields stay
     * compatible, so change it only when breaking that compatibility.
     */
    private static final long serialVersionUID = 5420303606560645614L;
    private String sysId;
    private String id;
    private String name;
    private String unit;
    private String attribute;
    private String scope;
    private String checkrule;
    private String echartype;
    /**
     * The numeric values are boxed Doubles, so each one may be null and callers must check before
     * unboxing.
     */
    private Double mildvalue;
    private Double severevalue;
    private Double planvalue;
    private String formula;
    private Double calcuvalue;
    private Double plannearvalue;
    private String xzqdm;
    private String nd;
    private String title;
    //指标状态
    private String statusId;
    //监测选值
    private String jcxzId;
    private String ghmbnId;
    //预警等级
    private String warnLevel;
    private String tpz;
    private String tpzt;
    private String showinmap;
}
