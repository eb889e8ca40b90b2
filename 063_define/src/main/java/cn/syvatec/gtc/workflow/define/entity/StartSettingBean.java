/*
 * Maps one row of ACT_CF_START_SETTING, a named start setting holding a process deadline, a
 * priority-user value, a workday setting referenced by id and name, a custom URL, a callback and a
 * start-over value. Its id carries no generator, so it must be set before an insert, and every
 * accessor stores or returns its field unchanged.
 */
package cn.syvatec.gtc.workflow.define.entity;

import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "ACT_CF_START_SETTING")
public class StartSettingBean {

    @Id
    private String id;

    private String name;

    /**
     * Integer fields are nullable wrappers, so an unset column reads back as null rather than zero
     * and callers must check before unboxing.
     */
    private Integer processDeadLine;

    private Integer priorityUser;

    private String workdaySettingId;

    /**
     * The workday setting's name is held beside its id as a separate column; nothing here keeps
     * the two in step.
     */
    private String workdaySettingName;

    private String customUrl;

    private String callBack;

    private Integer startOver;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getProcessDeadLine() {
        return processDeadLine;
    }

    public void setProcessDeadLine(Integer processDeadLine) {
        this.processDeadLine = processDeadLine;
    }

    public Integer getPriorityUser() {
        return priorityUser;
    }

    public void setPriorityUser(Integer priorityUser) {
        this.priorityUser = priorityUser;
    }

    public String getWorkdaySettingId() {
        return workdaySettingId;
    }

    public void setWorkdaySettingId(String workdaySettingId) {
        this.workdaySettingId = workdaySettingId;
    }

    public String getWorkdaySettingName() {
        return workdaySettingName;
    }

    public void setWorkdaySettingName(String workdaySettingName) {
        this.workdaySettingName = workdaySettingName;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public Integer getStartOver() {
        return startOver;
    }

    public void setStartOver(Integer startOver) {
        this.startOver = startOver;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }
}
