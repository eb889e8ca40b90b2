package cn.syvatec.gtc.resource.model;

import lombok.Data;

@Data
public class AnalysisModel {
    //查询几何
    private String geometry;
    //"where" sql
    private String attrWhere;
    //query layer name
    private String layerName;
    //关系运算 INTERSECT,CONTAINS,DISJOINT
    private String relation;
    //数据空间
    private String dataSource;
    //几何buffer 距离
    private double buffer;
}
