/*
 * Lombok row holder for the constrained-indicator warning summary table, with all five cells held
 * as Strings.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.model;

import lombok.Data;

/**
 * 监测报告：约束性指标监测预警汇总的一行（指标、规划目标、监测值、差值、预警状态）
 */
@Data
public class SumYsxIndexMonWarning {
    private String ysxzb;
    private String ghmb;
    private String jcz;
    private String cz;
    private String yjzt;
}
