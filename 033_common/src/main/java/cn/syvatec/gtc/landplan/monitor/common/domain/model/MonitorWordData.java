/*
 * Lombok holder for everything one monitoring report needs: scalar header and paragraph texts as
 * Strings, and four lists of table rows, each typed by one of the row holders defined alongside.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.model;

import java.util.List;

import lombok.Data;

/**
 * 监测报告的数据：汇总表与每个指标的段落数据
 */
@Data
public class MonitorWordData {
    private String name;
    private String xzq;
    private String nf;
    private String headZb;
    private String headXzq;
    private String jcxzdsz;
    private String ghmbdsz;
    private String xzyghmbxc;
    private String hbzz;
    private String zf;
    private List<SumYsxIndexMonWarning> sumYsxIndexMonWarnings;
    private List<SumContBoundMonWarning> sumContBoundMonWarnings;
    private List<IndexChangeTable> indexChangeTables;
    private List<EarWarnInDiffRegion> earWarnInDiffRegions;
}
