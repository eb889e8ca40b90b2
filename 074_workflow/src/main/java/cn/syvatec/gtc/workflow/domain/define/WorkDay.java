package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;

/**
 * One day of a work calendar: workDay yyyy-MM-dd, dayType "0" working or "1" rest, the working
 * times HH:mm:ss.
 */
@Data
public class WorkDay implements Serializable {
    private String id;
    private String workId;
    private String workDay;
    private String dayType;
    private String morningTimeStart;
    private String morningTimeEnd;
    private String afternoonTimeStart;
    private String afternoonTimeEnd;
    private String duraction;
    private String dayDesc;
}
