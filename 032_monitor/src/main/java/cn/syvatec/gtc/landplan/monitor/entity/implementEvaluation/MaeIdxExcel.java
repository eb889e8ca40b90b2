/*
 * Serializable holder for the settings of one indicator source. These cover the file and the row
 * and column holding the value, the region code and name fields, and the year, plus an optional
 * SQL query and Access file path. No table mapping is declared. The row is an Integer while the
 * column is a String.
 */
package cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation;

import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class MaeIdxExcel implements Serializable {

    private static final long serialVersionUID = 885427416428855383L;
    /**
     * 主键
     */
    private String id;
    /**
     * 关联指标id
     */
    private String idxId;
    /**
     * 对应文件名字
     */
    private String fileName;
    /**
     * 文件路径
     */
    private String filePath;
    /**
     * 单位
     */
    private String dw;
    /**
     * 指标所在行
     */
    private Integer rowNum;
    /**
     * 指标所在列
     */
    private String colNum;
    /**
     * 行政区代码字段
     */
    private String dm;
    /**
     * 行政区名称字段
     */
    private String name;
    /**
     * 指定行政区代码
     */
    private String xzqdm;
    /**
     * 数据年限
     */
    private String year;
    /**
     * 图斑类型
     */
    private String ext1;
    /**
     * 时间字段名称
     */
    private String ext2;
    /**
     * 指标业务分类
     */
    private String busiType;
    /**
     * 业务对应字段名称
     */
    private String filedType;
    /**
     * 查数据库需要
     */
    private String sql;
    /**
     * access文件路径
     */
    private String accessPath;
    /**
     * 规划类别
     */
    private String ghType;
}
