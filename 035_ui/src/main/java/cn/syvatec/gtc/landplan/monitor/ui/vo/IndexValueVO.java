/*
 * Serializable Lombok data holder for one indicator, with its plan and annual values and their
 * completion rates.
 */
package cn.syvatec.gtc.landplan.monitor.ui.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@ToString
@EqualsAndHashCode
public class IndexValueVO implements Serializable {
    private static final long serialVersionUID = 1519667974972623130L;
    private String id;
    private String sysId;
    private String zbbh;
    private String zbmc;
    private String zbz;
    /**
     * Generated equals uses BigDecimal.equals, which also checks scale, so 1.0 and 1.00 count as
     * different values.
     */
    private BigDecimal planvalue;//实施评估指标值
    private BigDecimal annualPlanValue;
    private String zbzt;
    private String planCompleteness;//规划目标完成率
    private String annualCompleteness;//年度目标完成率
}
