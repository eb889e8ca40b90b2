package cn.syvatec.gtc.workflow.entity;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.beans.BeanUtils;

/**
 * Statistics row of one process instance: starter, due limit and time, timeout count and status.
 */
@Data
@NoArgsConstructor
@Table(name = "ACT_ST_PROC")
public class StatisticsProc implements Serializable {
    @Id
    private String id;
    private String procInsId;
    private String procDefId;
    private String procDefKey;
    private String procDefName;
    private String category;
    private Integer priority;
    private Date procStartTime;
    private Date procEndTime;
    private String procStatus;
    private Integer procDueLimit;
    private String procDueType;
    private Date procDueTime;
    private Integer procTimeoutCount;
    private String procTimeoutStatus;
    private String procUrgentReason;
    private String startUserId;
    private String startUserName;
    private String startUserDep;
    private String startRegionCode;
    private Date reckonTime;
    private Long statisticsTime;
    private String workId;

    /**
     * A row with the values of the transfer object (same property names).
     */
    public StatisticsProc(StatisticsProcDto bean) {
        BeanUtils.copyProperties(bean, this);
    }

    /**
     * The row as its transfer object (same property names).
     */
    public StatisticsProcDto getBean() {
        StatisticsProcDto bean = new StatisticsProcDto();
        BeanUtils.copyProperties(this, bean);
        return bean;
    }
}
