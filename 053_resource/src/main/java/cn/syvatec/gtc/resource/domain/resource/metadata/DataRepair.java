/*
 * Persists one data-rectification case in gt_data_repair: who reported it, from which department,
 * when, what was reported and which file was uploaded, then who handled it, when, and the outcome.
 * processInsId and taskId tie the case to a workflow process instance and task. Identity comes
 * from BaseEntity, and no field has a JPA annotation, so column names follow the provider's
 * default naming. Every setter returns this, so a case can be built in one chained expression.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 数据整改
 */
@Entity
@Table(name = "gt_data_repair")
public class DataRepair extends BaseEntity {

    /**
     * The fields from repairDep to repairUploadFile describe the report. repairMgr, repairDate and
     * repairCompletion describe its handling and stay null until they are set.
     */
    private String repairDep;//申报部门
    private String repairApplyMgr;//申报人
    private Date repairApplyDate;//申报时间
    private String repairContent;//申报内容
    /**
     * Holds the upload as a single string, not as a list or a file object.
     */
    private String repairUploadFile;//上传附件
    private String repairMgr;//处理人
    private Date repairDate;//处理日期
    private String repairCompletion;//处理处理情况
    private String  processInsId; //流程id
    private String  taskId; //任务id

    public String getRepairDep() {
        return repairDep;
    }

    public DataRepair setRepairDep(String repairDep) {
        this.repairDep = repairDep;
        return this;
    }

    public String getRepairApplyMgr() {
        return repairApplyMgr;
    }

    public DataRepair setRepairApplyMgr(String repairApplyMgr) {
        this.repairApplyMgr = repairApplyMgr;
        return this;
    }

    public Date getRepairApplyDate() {
        return repairApplyDate;
    }

    public DataRepair setRepairApplyDate(Date repairApplyDate) {
        this.repairApplyDate = repairApplyDate;
        return this;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public DataRepair setRepairContent(String repairContent) {
        this.repairContent = repairContent;
        return this;
    }

    public String getRepairUploadFile() {
        return repairUploadFile;
    }

    public DataRepair setRepairUploadFile(String repairUploadFile) {
        this.repairUploadFile = repairUploadFile;
        return this;
    }

    public String getRepairMgr() {
        return repairMgr;
    }

    public DataRepair setRepairMgr(String repairMgr) {
        this.repairMgr = repairMgr;
        return this;
    }

    public Date getRepairDate() {
        return repairDate;
    }

    public DataRepair setRepairDate(Date repairDate) {
        this.repairDate = repairDate;
        return this;
    }

    public String getRepairCompletion() {
        return repairCompletion;
    }

    public DataRepair setRepairCompletion(String repairCompletion) {
        this.repairCompletion = repairCompletion;
        return this;
    }

    public String getProcessInsId() {
        return processInsId;
    }

    /**
     * Together with setTaskId, this links the case to the workflow step that is handling it.
     */
    public DataRepair setProcessInsId(String processInsId) {
        this.processInsId = processInsId;
        return this;
    }

    public String getTaskId() {
        return taskId;
    }

    public DataRepair setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }
}
