/*
 * Carries one process statistics row between services. @Accessors(chain = true) makes every setter
 * return this, so a row can be filled in one chained expression.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A statistics row as sent between the workflow services, with the operation (mode) and its time.
 */
@Data
@lombok.experimental.Accessors(chain = true)
public class StatisticsProcDto implements Serializable {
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
    /**
     * statisticsTime is a Long, unlike the other time fields, which are Dates.
     */
    private Long statisticsTime;
    private String workId;
    /**
     * mode is a primitive int, so a row whose mode is never set reads 0, not null.
     */
    private int mode;
    private Date optTime;
}
