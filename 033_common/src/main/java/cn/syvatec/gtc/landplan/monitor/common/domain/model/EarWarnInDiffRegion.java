/*
 * Lombok row holder for the monitoring report's per-region warning table, with all six cells held
 * as Strings.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.model;

import lombok.Data;

/**
 * 监测报告：各地区预警表的一行（序号、地区、规划目标、监测值、差值、预警状态）
 */
@Data
public class EarWarnInDiffRegion {
    private String xh;
    private String dq;
    private String ghmb;
    private String jcz;
    private String cz;
    private String yjzt;
}
