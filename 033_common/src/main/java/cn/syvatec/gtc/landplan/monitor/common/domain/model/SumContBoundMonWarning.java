/*
 * Lombok row holder for the control-boundary warning summary table, with each of its four cells a
 * String.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.model;

import lombok.Data;

/**
 * 监测报告：管控边界监测预警汇总的一行（边界、疑似问题个数、突破面积、突破状态）
 */
@Data
public class SumContBoundMonWarning {
    private String gkbj;
    private String yswtgs;
    private String tpdxmj;
    private String tpzt;
}
