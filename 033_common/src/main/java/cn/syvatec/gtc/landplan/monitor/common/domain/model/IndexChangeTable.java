/*
 * Lombok row holder for the yearly indicator change table, with every cell held as a String.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.model;

import lombok.Data;

/**
 * 监测报告：指标逐年变化表的一行（监测时间、监测值、增量、增长率）
 */
@Data
public class IndexChangeTable {
    private String jcsj;
    private String jcz;
    private String zl;
    private String zzl;
}
