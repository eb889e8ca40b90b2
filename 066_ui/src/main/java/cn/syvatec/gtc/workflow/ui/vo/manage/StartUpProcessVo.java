/*
 * Carries the inputs for starting a process instance: a process key and definition id, plus
 * category, instance name, priority values, working-day id, default department, time limit and
 * description. It is Serializable and holds no logic beyond accessors that each read or write one
 * field directly.
 */
package cn.syvatec.gtc.workflow.ui.vo.manage;

import java.io.Serializable;

public class StartUpProcessVo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after field changes that Java
     * serialization treats as compatible; changing the value makes older serialized forms fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2787070580130554800L;
    private String processKey;
    private String processDefId;
    private String category;
//流程实例名称
    private String processInstanceName;
//    优先级
    private Integer priority;
//    工作日
    private String workDayId;
//    默认部门
    private String department;
//    时限
    private Integer procDueLimt;
//    是否优先
    private Integer isPriority;
//    描述
    private String desc;

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public String getProcessDefId() {
        return processDefId;
    }

    public void setProcessDefId(String processDefId) {
        this.processDefId = processDefId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getProcessInstanceName() {
        return processInstanceName;
    }

    public void setProcessInstanceName(String processInstanceName) {
        this.processInstanceName = processInstanceName;
    }

    /**
     * Priority is a boxed Integer, so an unset value comes back as null, and assigning it to an
     * int throws NullPointerException.
     */
    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getWorkDayId() {
        return workDayId;
    }

    public void setWorkDayId(String workDayId) {
        this.workDayId = workDayId;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Integer getProcDueLimt() {
        return procDueLimt;
    }

    public void setProcDueLimt(Integer procDueLimt) {
        this.procDueLimt = procDueLimt;
    }

    public Integer getIsPriority() {
        return isPriority;
    }

    public void setIsPriority(Integer isPriority) {
        this.isPriority = isPriority;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
