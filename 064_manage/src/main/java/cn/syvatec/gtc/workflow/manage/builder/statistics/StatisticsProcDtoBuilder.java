/*
 * Copies a StatisticsProc entity's same-named properties into a new StatisticsProcDto, and returns
 * null when the input is null.
 */
package cn.syvatec.gtc.workflow.manage.builder.statistics;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;

import org.springframework.beans.BeanUtils;

/**
 * @description 流程实例统计
 */
public class StatisticsProcDtoBuilder {
    /**
     * @description 构建ProcDto
     * @param statisticsProc
     * @return StatisticsProcDto
     */
    public static StatisticsProcDto build(StatisticsProc statisticsProc) {
        if (null!=statisticsProc){
            StatisticsProcDto statisticsProcDto = new StatisticsProcDto();
            // Only properties with matching names and compatible types are copied; the others keep
            // the DTO's defaults.
            BeanUtils.copyProperties(statisticsProc,statisticsProcDto);
            return statisticsProcDto;
        }
        return null;
    }
}
