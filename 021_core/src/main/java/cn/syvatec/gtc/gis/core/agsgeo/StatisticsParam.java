/*
 * Holds one statistic request: the statistic type, the field it runs on, and the name of the
 * output field.
 */
package cn.syvatec.gtc.gis.core.agsgeo;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.RequiredArgsConstructor;

/**
 * @Description 统计操作参数
 */
@Data
@RequiredArgsConstructor
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"statisticType", "onStatisticField", "outStatisticFieldName"})))
public class StatisticsParam {
    // Lombok @Data adds equals, hashCode and toString and skips the hand-written accessors below.
    // With no final fields, @RequiredArgsConstructor yields a no-argument constructor. The
    // all-argument constructor is tagged with property names in field order, so binders can map
    // named values to its parameters.
    private String statisticType;
    private String onStatisticField;
    private String outStatisticFieldName;

    public String getStatisticType() {
        return statisticType;
    }

    public String getOnStatisticField() {
        return onStatisticField;
    }

    public String getOutStatisticFieldName() {
        return outStatisticFieldName;
    }

    public void setStatisticType(String statisticType) {
        this.statisticType = statisticType;
    }

    public void setOnStatisticField(String onStatisticField) {
        this.onStatisticField = onStatisticField;
    }

    public void setOutStatisticFieldName(String outStatisticFieldName) {
        this.outStatisticFieldName = outStatisticFieldName;
    }

}
