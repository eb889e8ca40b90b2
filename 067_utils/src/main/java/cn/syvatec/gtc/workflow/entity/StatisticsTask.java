package cn.syvatec.gtc.workflow.entity;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.beans.BeanUtils;

/**
 * Statistics row of one task: assignee, due and timeout counts, status; kept by the manage service and synced to Elasticsearch.
 */
@Data
@NoArgsConstructor
@Table(name = "ACT_ST_TASK")
public class StatisticsTask implements Serializable {
    @Id
    private String taskId;
    private String procInsId;
    private String procDefId;
    private String procDefKey;
    private String category;
    private String taskName;
    private Date taskStartDate;
    private Date taskEndDate;
    private Integer taskStatus;
    private Integer taskType;
    private String taskAssId;
    private String taskAssName;
    private String taskAssRoleId;
    private String taskAssDepId;
    private String beforeNodeName;
    private String beforeNodeAssId;
    private String beforeNodeAssName;
    private String beforeNodeAssDepName;
    private Integer backStatus;
    private Integer claimStatus;
    private Integer taskDueDays;
    private Integer taskDueHours;
    private Date taskDueDate;
    private Integer taskTimeoutDays;
    private Integer taskTimeoutHours;
    private String taskTimeoutStatus;
    private String procStartUserName;
    private Date reckonTime;
    private Long statisticsTime;
    private String workId;

    /**
     * A row with the values of the transfer object (same property names).
     */
    public StatisticsTask(StatisticsTaskDto bean) {
        BeanUtils.copyProperties(bean, this);
    }

    /**
     * The row as its transfer object (same property names).
     */
    public StatisticsTaskDto getBean() {
        StatisticsTaskDto bean = new StatisticsTaskDto();
        BeanUtils.copyProperties(this, bean);
        return bean;
    }
}
