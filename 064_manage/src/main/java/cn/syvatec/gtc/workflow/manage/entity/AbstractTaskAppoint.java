/*
 * Abstract base for task-appointment records, holding the columns shared by the running and
 * historic appointment tables that its two subclasses map. Each field is a JPA-annotated column
 * with a plain getter and setter, and generateUUID fills the string primary key. Both subclasses
 * call generateUUID from their no-argument constructors, so a new object already has an id before
 * any setter runs, and a later setId overwrites it. The mapping marks is_combine_ and
 * process_ins_id_ as not nullable, while every other column may be null.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;

/**
 * @desc 任务指派实体
 *
 */
public abstract class AbstractTaskAppoint {

    /**
     * 主键
     */
    @Id
    @Column(name = "id_")
    private String id;

    /**
     * 任务id
     */
    @Column(name = "task_id_")
    private String taskId;

    /**
     * 活动id
     */
    @Column(name = "activity_id_")
    private String activityId;

    /**
     * 活动名称
     */
    @Column(name = "activity_name_")
    private String activityName;

    /**
     * 指派任务id
     */
    @Column(name = "appoint_task_id_")
    private String appointTaskId;

    /**
     * 指派活动id
     */
    @Column(name = "appoint_activity_id_")
    private String appointActivityId;

    /**
     * 指派活动名称
     */
    @Column(name = "appoint_activity_name_")
    private String appointActivityName;

    /**
     * 指派时间
     */
    @Column(name = "appoint_date_")
    private Date appointDate;

    /**
     * 指派人
     */
    @Column(name = "appoint_user_name_")
    private String appointUserName;

    /**
     * 被指派人
     */
    @Column(name = "appointed_user_name_")
    private String appointedUserName;

    /**
     * 指派类型
     */
    @Column(name = "appoint_type_")
    private Integer appointType;

    /**
     * 是否合并
     */
    @Column(name = "is_combine_", nullable = false)
    private Boolean combine;

    /**
     * 父id
     */
    @Column(name = "parent_id_")
    private String parentId;

    /**
     * 流程id
     */
    @Column(name = "process_ins_id_", nullable = false)
    private String processInsId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getAppointTaskId() {
        return appointTaskId;
    }

    public void setAppointTaskId(String appointTaskId) {
        this.appointTaskId = appointTaskId;
    }

    public String getAppointActivityId() {
        return appointActivityId;
    }

    public void setAppointActivityId(String appointActivityId) {
        this.appointActivityId = appointActivityId;
    }

    public String getAppointActivityName() {
        return appointActivityName;
    }

    public void setAppointActivityName(String appointActivityName) {
        this.appointActivityName = appointActivityName;
    }

    public Date getAppointDate() {
        return appointDate;
    }

    /**
     * Stores the caller's Date object itself, not a copy, so changing that Date afterwards also
     * changes this entity's appointment time.
     */
    public void setAppointDate(Date appointDate) {
        this.appointDate = appointDate;
    }

    public String getAppointUserName() {
        return appointUserName;
    }

    public void setAppointUserName(String appointUserName) {
        this.appointUserName = appointUserName;
    }

    public String getAppointedUserName() {
        return appointedUserName;
    }

    public void setAppointedUserName(String appointedUserName) {
        this.appointedUserName = appointedUserName;
    }

    public Integer getAppointType() {
        return appointType;
    }

    public void setAppointType(Integer appointType) {
        this.appointType = appointType;
    }

    public Boolean getCombine() {
        return combine;
    }

    /**
     * The is_combine_ column is declared not nullable, so this Boolean needs a value before the
     * row is written.
     */
    public void setCombine(Boolean combine) {
        this.combine = combine;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProcessInsId() {
        return processInsId;
    }

    /**
     * Like combine, the process_ins_id_ column is declared not nullable.
     */
    public void setProcessInsId(String processInsId) {
        this.processInsId = processInsId;
    }

    /**
     * Builds the key from a random UUID with its four hyphens removed, which turns the
     * 36-character text form of 8-4-4-4-12 hex groups into one run of 32 hex characters. Each call
     * replaces any id already set.
     */
    public void generateUUID() {
        this.id = UUID.randomUUID().toString().replaceAll("-", "");
    }


}
