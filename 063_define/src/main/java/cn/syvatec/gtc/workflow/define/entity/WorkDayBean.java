package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One day of a work calendar: working (dayType "0") or rest (dayType "1") with its working times.
 */
@Data
@Table(name = "ACT_CF_WORK_DAY")
public class WorkDayBean implements Serializable {
    @Id
    private String id;
    private String workId;
    private Date workDay;
    private String dayType;
    private Date morningTimeStart;
    private Date morningTimeEnd;
    private Date afternoonTimeStart;
    private Date afternoonTimeEnd;
    private String duraction;
    private String dayDesc;
}
